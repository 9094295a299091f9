// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.core.particles;

public final class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions f_123656_ = new DustParticleOptions();
}
