// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    public final List<AbstractButton> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    // Sizes the screen and runs its init.
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.f_96547_ = minecraft.f_91062_;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() { }
    /**
     * Adds the widget only to the render list. The game's Screen also registers it as a child for
     * input and narration.
     */
    protected <T extends AbstractButton> T m_142416_(T widget) { renderables.add(widget); return widget; }
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
    public boolean m_7043_() { return true; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(widget -> widget.m_88315_(graphics, mouseX, mouseY, partialTick));
    }
}
