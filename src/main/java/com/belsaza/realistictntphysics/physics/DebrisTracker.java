/*
 * Turns a block into a thrown FallingBlockEntity and steers it each server tick with air drag,
 * corrected gravity, entity damage and block breaking. spawn creates the entity and records its
 * DebrisData in the static DEBRIS map under the entity's UUID. tick runs per ServerLevel and skips
 * entries from other dimensions. It drops entries whose entity is gone or older than 400 ticks,
 * then applies drag and gravity, damages living entities in the swept path, and probes ahead for a
 * block whose impactBreakEnergy is below the debris's kinetic energy.
 */
package com.belsaza.realistictntphysics.physics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DebrisTracker {
    /**
     * Shared by every level; the iterator removals in tick are the only way entries leave.
     */
    private static final Map<UUID, DebrisData> DEBRIS = new HashMap<>();
    /**
     * Equals 9.81 / 400, the same m/s² to blocks/tick² conversion used for drag.
     */
    private static final double REAL_GRAVITY_PER_TICK_SQUARED = 0.024525;
    private static final double VANILLA_FALLING_BLOCK_GRAVITY = 0.04;
    private static final double AIR_DENSITY = 1.225;

    private DebrisTracker() {
    }

    public static void spawn(ServerLevel level, BlockPos origin, BlockState state, Vec3 velocity) {
        if (state.m_60795_() || state.m_155947_() || state.m_60713_(Blocks.f_50752_)) {
            return;
        }

        FallingBlockEntity entity = FallingBlockEntity.m_201971_(level, origin, state);
        // A near-zero velocity falls back to straight up, so normalising never divides by zero.
        // The direction only moves the start point: 0.34 back from the block centre against the
        // horizontal heading, and 0.7 up plus at most 0.18 more when moving upward.
        Vec3 direction = velocity.m_82556_() < 1.0E-6 ? new Vec3(0.0, 1.0, 0.0) : velocity.m_82541_();
        entity.m_6034_(
            origin.m_123341_() + 0.5 - direction.f_82479_ * 0.34,
            origin.m_123342_() + 0.7 + Math.max(0.0, direction.f_82480_) * 0.18,
            origin.m_123343_() + 0.5 - direction.f_82481_ * 0.34
        );
        entity.m_20256_(velocity);
        entity.m_149656_(1.0f, 100);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), origin.m_123341_() + 0.5, origin.m_123342_() + 0.5, origin.m_123343_() + 0.5, 5, 0.3, 0.3, 0.3, 0.12);
        // Mass is floored at 1 kg, so the drag division in applyGravityAndAirDrag never divides by
        // zero.
        DEBRIS.put(entity.m_20148_(), new DebrisData(level.m_46472_(), state, Math.max(1.0, BlockPhysics.massKg(state)), BlockPhysics.dragCoefficient(state)));
    }

    public static void tick(ServerLevel level) {
        Iterator<Map.Entry<UUID, DebrisData>> iterator = DEBRIS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, DebrisData> entry = iterator.next();
            DebrisData data = entry.getValue();
            if (!data.dimension.equals(level.m_46472_())) {
                continue;
            }
            if (!(level.m_8791_(entry.getKey()) instanceof FallingBlockEntity falling) || !falling.m_6084_()) {
                iterator.remove();
                continue;
            }

            ++data.age;
            // Past 400 ticks only the tracking entry is dropped; the entity stays in the world
            // without drag, damage or block breaking.
            if (data.age > 400) {
                iterator.remove();
                continue;
            }

            applyGravityAndAirDrag(falling, data);

            Vec3 velocity = falling.m_20184_();
            double speedBlocksPerTick = velocity.m_82553_();

            // Below 0.08 blocks per tick, which is 1.6 m/s, the debris neither damages nor breaks
            // anything.
            if (speedBlocksPerTick < 0.08) {
                continue;
            }

            double speedMetersPerSecond = speedBlocksPerTick * 20.0;
            // Example: 2500 kg at 0.5 blocks per tick is 10 m/s, giving 0.5 × 2500 × 100 = 125000
            // J. That is far below the 1413000 J needed for a 2500 kg block with resistance 18.
            double kineticEnergy = 0.5 * data.massKg * speedMetersPerSecond * speedMetersPerSecond;

            damageEntitiesAlongPath(level, falling, data, velocity, kineticEnergy);

            // Looks 1.15 ticks of travel ahead, so each debris breaks at most one block per tick.
            Vec3 probe = falling.m_20182_().m_82549_(velocity.m_82490_(1.15));
            BlockPos hitPos = BlockPos.m_274446_(probe);
            if (!level.m_46805_(hitPos)) {
                continue;
            }
            BlockState target = level.m_8055_(hitPos);
            // A target of the same block as the debris is never broken by it.
            if (target.m_60795_() || target.m_60819_().m_76170_() || target.m_60713_(data.state.m_60734_())) {
                continue;
            }

            double required = BlockPhysics.impactBreakEnergy(target, level, hitPos);
            if (kineticEnergy <= required || target.m_60713_(Blocks.f_50752_) || BlastProtection.isBlastBarrier(target)) {
                continue;
            }

            level.m_7731_(hitPos, Blocks.f_50016_.m_49966_(), 35);
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, target), hitPos.m_123341_() + 0.5, hitPos.m_123342_() + 0.5, hitPos.m_123343_() + 0.5, 18, 0.45, 0.45, 0.45, 0.18);
            // Each broken block costs the debris 22% of its speed.
            falling.m_20256_(falling.m_20184_().m_82490_(0.78));
            falling.f_19864_ = true;
        }
    }

    /**
     * The per-tick drag step is capped at 32% of speed, so drag only slows the debris and never
     * reverses it. Example: 120 kg with Cd 1.45 at 1 block per tick (20 m/s) feels 355.25 N, which
     * is 2.96 m/s² or about 0.0074 blocks per tick².
     */
    private static void applyGravityAndAirDrag(FallingBlockEntity falling, DebrisData data) {
        Vec3 velocity = falling.m_20184_();
        double speed = velocity.m_82553_();

        if (speed > 1.0E-5) {
            double speedMetersPerSecond = speed * 20.0;
            double dragForce = 0.5 * AIR_DENSITY * data.dragCoefficient * speedMetersPerSecond * speedMetersPerSecond;

            // Convert m/s^2 into blocks/tick^2 (20 ticks per second, squared).
            double dragAccelerationPerTickSquared = dragForce / data.massKg / 400.0;
            double dragDelta = Math.min(speed * 0.32, dragAccelerationPerTickSquared);

            velocity = velocity.m_82546_(velocity.m_82541_().m_82490_(dragDelta));
        }

        // Offsets part of the vanilla falling-block gravity so the net pull matches real gravity.
        double gravityCorrection = VANILLA_FALLING_BLOCK_GRAVITY - REAL_GRAVITY_PER_TICK_SQUARED;
        // Adds 0.04 − 0.024525 = 0.015475 upward every tick, even when the debris is at rest.
        velocity = velocity.m_82520_(0.0, gravityCorrection, 0.0);
        falling.m_20256_(velocity);
        falling.f_19864_ = true;
    }

    private static void damageEntitiesAlongPath(ServerLevel level, FallingBlockEntity falling, DebrisData data, Vec3 velocity, double kineticEnergy) {
        // The box spans the whole move for this tick plus a 0.28 margin, so fast debris cannot
        // pass an entity between ticks.
        AABB swept = falling.m_20191_().m_82369_(velocity).m_82400_(0.28);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, swept, entity -> entity.m_6084_() && !entity.m_5833_())) {
            // Each living entity is hit at most once per piece of debris over its whole tracked
            // life.
            if (!data.hitEntities.add(target.m_20148_())) {
                continue;
            }

            // One damage point per 100000 J, clamped to 1–100, so the 125000 J example deals 1.25.
            float damage = (float)Math.min(100.0, Math.max(1.0, kineticEnergy / 100000.0));
            // When m_6469_ returns false, there is no push and no slowdown.
            if (!target.m_6469_(level.m_269111_().m_269264_(), damage)) {
                continue;
            }

            // The push follows the debris direction, capped at 3 blocks per tick. It uses the
            // velocity passed in, so every target this tick is judged on the pre-hit speed even
            // though each hit scales the debris by 0.68.
            Vec3 push = velocity.m_82556_() < 1.0E-5 ? Vec3.f_82478_ : velocity.m_82541_().m_82490_(Math.min(3.0, velocity.m_82553_()));
            target.m_20256_(target.m_20184_().m_82549_(push));
            target.f_19864_ = true;
            falling.m_20256_(falling.m_20184_().m_82490_(0.68));
        }
    }

    /**
     * Holds values fixed at spawn plus hitEntities and age, which tick and damageEntitiesAlongPath
     * change.
     */
    private static final class DebrisData {
        private final ResourceKey<Level> dimension;
        private final BlockState state;
        private final double massKg;
        private final double dragCoefficient;
        private final Set<UUID> hitEntities = new HashSet<>();
        private int age;

        private DebrisData(ResourceKey<Level> dimension, BlockState state, double massKg, double dragCoefficient) {
            this.dimension = dimension;
            this.state = state;
            this.massKg = massKg;
            this.dragCoefficient = dragCoefficient;
        }
    }
}
