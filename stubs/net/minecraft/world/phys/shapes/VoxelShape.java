// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
    public boolean m_83281_() { return empty; }
}
