// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client.renderer;

// There are no shaders here: the stand-in draws nothing on screen.
public final class GameRenderer {
    public static Object m_172811_() { return null; }

    private GameRenderer() { }
}
