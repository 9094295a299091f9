/*
 * Derives physical figures for a BlockState: a mass in kilograms, a drag coefficient, a breaking
 * resistance, an air pressure threshold in psi and an impact energy threshold. massKg and
 * dragCoefficient match the state against fixed groups of blocks. The other three combine the
 * state's m_60800_ value at a position with the block's m_7325_ value. impactBreakEnergy builds on
 * both resistance and massKg, so changing either one shifts when debris can break a block.
 */
package com.belsaza.realistictntphysics.physics;

import com.belsaza.realistictntphysics.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockPhysics {
    /**
     * Branches are tested top to bottom and the first match wins, and a state that matches none
     * gets 1200. States where m_60795_ is true weigh 0.0, so callers that divide by this mass must
     * guard against zero.
     */
    public static double massKg(BlockState state) {
        if (state.m_60795_()) {
            return 0.0;
        }
        if (state.m_60713_(Blocks.f_50075_)) {
            return 7870.0;
        }
        if (state.m_60713_(Blocks.f_50074_)) {
            return 19300.0;
        }
        if (state.m_60713_(Blocks.f_152504_) || state.m_60713_(Blocks.f_152571_)) {
            return 8960.0;
        }
        if (state.m_60713_(Blocks.f_50721_)) {
            return 12000.0;
        }
        if (state.m_60713_(Blocks.f_50080_) || state.m_60713_(Blocks.f_50723_)) {
            return 2600.0;
        }
        if (state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_50652_)
                || state.m_60713_(Blocks.f_152550_) || state.m_60713_(Blocks.f_152551_)
                || state.m_60713_(Blocks.f_50122_) || state.m_60713_(Blocks.f_50228_)
                || state.m_60713_(Blocks.f_50334_)) {
            return 2500.0;
        }
        if (state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) || state.m_60713_(Blocks.f_49994_)) {
            return 1600.0;
        }
        if (state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_220864_)) {
            return 1450.0;
        }
        if (state.m_60713_(Blocks.f_49999_) || state.m_60713_(Blocks.f_50000_)
                || state.m_60713_(Blocks.f_50001_) || state.m_60713_(Blocks.f_50002_)
                || state.m_60713_(Blocks.f_50003_) || state.m_60713_(Blocks.f_50004_)
                || state.m_60713_(Blocks.f_220832_) || state.m_60713_(Blocks.f_271170_)) {
            return 650.0;
        }
        if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_)
                || state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS.get()) || state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS_PANE.get())) {
            return 2500.0;
        }
        if (state.m_60713_(Blocks.f_50050_) || state.m_60713_(Blocks.f_50051_)
                || state.m_60713_(Blocks.f_50052_) || state.m_60713_(Blocks.f_50053_)
                || state.m_60713_(Blocks.f_50054_) || state.m_60713_(Blocks.f_50055_)
                || state.m_60713_(Blocks.f_220838_) || state.m_60713_(Blocks.f_271115_)) {
            return 120.0;
        }
        return 1200.0;
    }

    /**
     * The groups mirror those in massKg: the 120 kg group gets 1.45 and the group holding
     * ModBlocks.BLAST_RESISTANT_GLASS gets 1.15. The f_49992_ group gets 1.05 and every other
     * state gets 0.82.
     */
    public static double dragCoefficient(BlockState state) {
        if (state.m_60713_(Blocks.f_50050_) || state.m_60713_(Blocks.f_50051_)
                || state.m_60713_(Blocks.f_50052_) || state.m_60713_(Blocks.f_50053_)
                || state.m_60713_(Blocks.f_50054_) || state.m_60713_(Blocks.f_50055_)
                || state.m_60713_(Blocks.f_220838_) || state.m_60713_(Blocks.f_271115_)) {
            return 1.45;
        }
        if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_)
                || state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS.get()) || state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS_PANE.get())) {
            return 1.15;
        }
        if (!state.m_60713_(Blocks.f_49992_) && !state.m_60713_(Blocks.f_49993_) && !state.m_60713_(Blocks.f_49994_)) {
            return 0.82;
        }
        return 1.05;
    }

    /**
     * A negative m_60800_ value returns positive infinity, which impactBreakEnergy passes on as
     * unbreakable. Otherwise the result is m_7325_ plus six times the hardness, so hardness 2 with
     * m_7325_ of 6 gives 6 + 12 = 18.
     */
    public static double resistance(BlockState state, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0.0f) {
            return Double.POSITIVE_INFINITY;
        }
        return state.m_60734_().m_7325_() + Math.max(0.0f, hardness) * 6.0;
    }

    private BlockPhysics() {}

    /**
     * Unlike resistance, a negative hardness is clamped to zero here instead of becoming infinite.
     * Example: 2800 kg, hardness 1 and m_7325_ of 6 give 0.7 + 1.0 + 1.35 + 0.108 = 3.158.
     */
    public static double requiredAirPressurePsi(BlockState state, BlockGetter level, BlockPos pos) {
        double massTerm = massKg(state) / 2800.0;
        float hardness = Math.max(0.0f, state.m_60800_(level, pos));
        double blastTerm = state.m_60734_().m_7325_();
        return 0.7 + massTerm + hardness * 1.35 + blastTerm * 0.018;
    }

    /**
     * The result is an 18000 floor plus 18 per kilogram plus 75000 per unit of resistance. A 2500
     * kg block with resistance 18 needs 18000 + 45000 + 1350000 = 1413000. Infinite resistance
     * stays infinite, so the kinetic-energy comparison in DebrisTracker.tick can never pass for
     * it.
     */
    public static double impactBreakEnergy(BlockState state, BlockGetter level, BlockPos pos) {
        double resistance = resistance(state, level, pos);
        if (!Double.isFinite(resistance)) {
            return Double.POSITIVE_INFINITY;
        }
        return 18000.0 + massKg(state) * 18.0 + resistance * 75000.0;
    }
}
