// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** A block in flight: falls with vanilla gravity and lands as its block on the first block it hits. */
public class FallingBlockEntity extends Entity {
    private static final double GRAVITY = 0.04;
    private final BlockState state;

    private FallingBlockEntity(Level level, BlockPos pos, BlockState state) {
        super(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.98F, 0.98F);
        this.state = state;
    }

    public static FallingBlockEntity m_201971_(ServerLevel level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos, state);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public void m_149656_(float damagePerDistance, int maxDamage) { }

    @Override public void tick() {
        m_20256_(m_20184_().m_82520_(0.0, -GRAVITY, 0.0));
        Vec3 next = m_20182_().m_82549_(m_20184_());
        BlockPos nextPos = BlockPos.m_274446_(next);
        if (!level.m_46805_(nextPos) || nextPos.m_123342_() < level.m_141937_()) {
            discard();
        } else if (level.m_8055_(nextPos).m_60812_(level, nextPos).m_83281_()) {
            super.tick();
        } else {
            BlockPos here = BlockPos.m_274446_(m_20182_());
            if (level.m_8055_(here).m_60812_(level, here).m_83281_()) {
                level.m_7731_(here, state, 3);
            }
            discard();
        }
    }
}
