// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB m_82369_(Vec3 by) {
        return new AABB(minX + Math.min(0, by.f_82479_), minY + Math.min(0, by.f_82480_), minZ + Math.min(0, by.f_82481_),
                maxX + Math.max(0, by.f_82479_), maxY + Math.max(0, by.f_82480_), maxZ + Math.max(0, by.f_82481_));
    }

    public AABB m_82400_(double by) { return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by); }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }
}
