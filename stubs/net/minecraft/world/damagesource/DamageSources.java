// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public final class DamageSources {
    public DamageSource m_269264_() { return new DamageSource("generic", null); }
    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity attacker) { return new DamageSource("explosion", attacker); }
}
