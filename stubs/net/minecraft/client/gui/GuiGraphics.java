// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

// Keeps the strings and fills drawn, to be read back.
public final class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) { strings.add(text.getString()); }
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { fills.add(new int[] { minX, minY, maxX, maxY, color }); }
}
