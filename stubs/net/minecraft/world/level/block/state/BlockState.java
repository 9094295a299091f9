// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block m_60734_, Map<Property<?>, Object> values) {
    public boolean m_60713_(Block block) { return m_60734_ == block; }
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
    /**
     * Always false here, even for blocks with block entities.
     */
    public boolean m_155947_() { return false; }
    public FluidState m_60819_() { return FluidState.EMPTY; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return m_60734_.hardness; }
    /**
     * Air and fire collide with nothing, and all else counts as one full shape, unlike Minecraft's
     * per-block shapes.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return new VoxelShape(m_60795_() || m_60713_(Blocks.f_50083_)); }

    // Fire survives on a non-air block; every other block anywhere.
    public boolean m_60710_(BlockGetter level, BlockPos pos) {
        return !m_60713_(Blocks.f_50083_) || !level.m_8055_(pos.m_121945_(Direction.DOWN)).m_60795_();
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + m_60734_);
        }
        return (T) values.get(property);
    }

    public <T> BlockState m_61124_(Property<T> property, T value) {
        m_61143_(property);
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(m_60734_, changed);
    }
}
