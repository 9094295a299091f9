// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    protected final Level level;
    private final float width;
    private final float height;
    private Vec3 position;
    private Vec3 velocity = Vec3.f_82478_;
    private boolean removed;
    public boolean f_19864_;

    public Entity(Level level, double x, double y, double z, float width, float height) {
        this.level = level;
        this.position = new Vec3(x, y, z);
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 m_20184_() { return velocity; }
    public void m_20256_(Vec3 velocity) { this.velocity = velocity; }
    public float m_20205_() { return width; }
    public float m_20206_() { return height; }
    public Vec3 m_146892_() { return position.m_82520_(0.0, height * 0.85, 0.0); }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public void discard() { removed = true; }

    public AABB m_20191_() {
        return new AABB(m_20185_() - width / 2, m_20186_(), m_20189_() - width / 2, m_20185_() + width / 2, m_20186_() + height, m_20189_() + width / 2);
    }

    // Standing on a block that has collision.
    public boolean m_20096_() {
        // Checks the one block under the centre on every call. The game instead keeps onGround as
        // a flag that movement sets from collisions across the whole hitbox.
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.01, m_20189_());
        return !level.m_8055_(below).m_60812_(level, below).m_83281_();
    }

    // The host's tick: the entity moves by its velocity.
    public void tick() { position = position.m_82549_(velocity); }
}
