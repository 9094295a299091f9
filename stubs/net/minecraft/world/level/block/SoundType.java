// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56725_ = new SoundType();
    public static final SoundType f_56744_ = new SoundType();
}
