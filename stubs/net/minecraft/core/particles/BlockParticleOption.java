// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleOptions type, BlockState state) implements ParticleOptions { }
