// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.material;

// No fluids here: every block holds the empty fluid.
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76170_() { return false; }
    public boolean m_76178_() { return true; }
}
