/*
 * Stores a powered flag in the block state, and the block's redstone output is 15 while the flag
 * is true and 0 otherwise. activate sets the flag, updates this position and its six neighbours,
 * and schedules a tick 20 ticks later. That tick clears the flag and updates the same positions,
 * giving one pulse.
 */
package com.belsaza.realistictntphysics.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Redstone source that, once activated, emits full power to its neighbours for
 * 20 ticks and then switches itself off again.
 */
public final class RemoteTriggerBlock extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public RemoteTriggerBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false));
    }

    public void activate(final ServerLevel level, final BlockPos pos) {
        final BlockState state = level.m_8055_(pos);
        // A position that no longer holds this block is ignored.
        if (!state.m_60713_(this)) {
            return;
        }
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        level.m_46672_(pos, this);
        // The six adjacent positions are updated as well as the block itself, so nearby redstone
        // sees the change.
        for (final Direction direction : Direction.values()) {
            level.m_46672_(pos.m_121945_(direction), this);
        }
        level.m_186460_(pos, this, 20);
    }

    @Override
    public void m_213897_(final BlockState state, final ServerLevel level, final BlockPos pos,
            final RandomSource random) {
        // A tick that arrives while the block is already unpowered changes nothing and sends no
        // updates.
        if (!state.m_61143_(POWERED)) {
            return;
        }
        level.m_7731_(pos, state.m_61124_(POWERED, false), 3);
        level.m_46672_(pos, this);
        for (final Direction direction : Direction.values()) {
            level.m_46672_(pos.m_121945_(direction), this);
        }
    }

    @Override public boolean m_7899_(final BlockState state) { return true; }

    @Override public int m_6378_(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction) {
        // Every direction gets the same value, and the direct signal below matches it, so all
        // sides are powered equally.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override public int m_6376_(final BlockState state, final BlockGetter level, final BlockPos pos,
            final Direction direction) {
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    /**
     * POWERED must be registered here for the constructor's default state and the reads above to
     * work.
     */
    @Override protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }
}
