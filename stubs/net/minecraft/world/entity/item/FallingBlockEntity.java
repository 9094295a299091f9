// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

// A block in flight: falls with vanilla gravity and lands as its block.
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

    /**
     * Does nothing, so a landing block hurts no one. In the game, this makes the falling block
     * damage entities it lands on.
     */
    public void m_149656_(float damagePerDistance, int maxDamage) { }

    // Moves as vanilla does, in half-block steps: a wall stops it sideways, a block below lands it as its block.
    @Override public void tick() {
        // Adds gravity but never applies the 0.98 drag that the game's falling block multiplies
        // its velocity by each tick, so blocks here speed up slightly faster.
        Vec3 velocity = m_20184_().m_82520_(0.0, -GRAVITY, 0.0);
        int steps = Math.max(1, (int) Math.ceil(velocity.m_82553_() * 2.0));
        Vec3 step = velocity.m_82490_(1.0 / steps);
        for (int i = 0; i < steps; i++) {
            Vec3 from = m_20182_();
            if (from.f_82480_ + step.f_82480_ < level.m_141937_() || !level.m_46805_(BlockPos.m_274446_(from.m_82549_(step)))) {
                discard();
                return;
            }
            if (blocked(from.m_82520_(0.0, step.f_82480_, 0.0))) {
                if (step.f_82480_ < 0.0) {
                    level.m_7731_(BlockPos.m_274446_(from), state, 3);
                    discard();
                    return;
                }
                step = new Vec3(step.f_82479_, 0.0, step.f_82481_);
                velocity = new Vec3(velocity.f_82479_, 0.0, velocity.f_82481_);
            }
            if (blocked(from.m_82549_(step))) {
                step = new Vec3(0.0, step.f_82480_, 0.0);
                velocity = new Vec3(0.0, velocity.f_82480_, 0.0);
            }
            m_6034_(from.f_82479_ + step.f_82479_, from.f_82480_ + step.f_82480_, from.f_82481_ + step.f_82481_);
        }
        m_20256_(velocity);
    }

    private boolean blocked(Vec3 position) {
        BlockPos pos = BlockPos.m_274446_(position);
        return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }
}
