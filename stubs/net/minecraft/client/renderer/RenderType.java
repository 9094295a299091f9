// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType();

    public static RenderType m_110466_() { return TRANSLUCENT; }
}
