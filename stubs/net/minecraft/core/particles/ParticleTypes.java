// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.core.particles;

/**
 * Bare markers compared by identity, not the registered particle types Minecraft uses.
 */
public final class ParticleTypes {
    public static final ParticleOptions f_123794_ = new ParticleOptions() { };
    public static final ParticleOptions f_123812_ = new ParticleOptions() { };
    public static final ParticleOptions f_123747_ = new ParticleOptions() { };
    public static final ParticleOptions f_123744_ = new ParticleOptions() { };
    public static final ParticleOptions f_123756_ = new ParticleOptions() { };
    public static final ParticleOptions f_123755_ = new ParticleOptions() { };
    public static final ParticleOptions f_123778_ = new ParticleOptions() { };
    public static final ParticleOptions f_123759_ = new ParticleOptions() { };

    private ParticleTypes() { }
}
