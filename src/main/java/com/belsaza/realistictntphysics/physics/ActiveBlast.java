/*
 * Simulates one explosion of a given TNT-equivalent tonnage across many server ticks. The
 * constructor turns the tonnage into crater, air-wave, ground-wave and thermal radii and debris
 * caps, and precomputes crater columns ordered from the centre outward. begin emits the opening
 * sound, particles and smoke; each tick call then digs the next batch of crater columns and
 * advances the air shock and the slower ground wave as expanding shells that break blocks, launch
 * debris and push, hurt and deafen entities, then adds smoke and fire. The age counter, per-wave
 * hit sets and debris counters carry over between ticks, and tick returns true once the crater is
 * finished and both waves have had time to pass.
 */
package com.belsaza.realistictntphysics.physics;

import com.belsaza.realistictntphysics.registry.ModEffects;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

final class ActiveBlast {
    /**
     * 343 per 20 ticks expresses the speed of sound per server tick at 20 ticks per second, so the
     * air front moves 17.15 blocks each tick.
     */
    static final double AIR_SPEED = 343.0 / 20.0;
    /**
     * The ground wave moves 5 blocks per tick, so it falls behind the air shock at more than three
     * times slower.
     */
    private static final double GROUND_SPEED = 5.0;
    /**
     * Caps crater work per tick; a 6-block crater has 113 columns and finishes in one tick, while
     * larger craters spread over several.
     */
    private static final int CRATER_COLUMNS_PER_TICK = 260;

    private final Vec3 center;
    private final double tonnes;
    private final double kilograms;
    private final double cubeRootKg;
    private final double cubeRootTonnes;
    private final double craterRadius;
    private final double craterVerticalRadius;
    private final double airRadius;
    private final double groundRadius;
    private final double thermalRadius;
    @Nullable
    private final LivingEntity owner;
    /**
     * Integer offsets inside the horizontal crater circle, sorted by squared distance so inner
     * columns are dug before outer ones.
     */
    private final List<ColumnOffset> craterColumns;
    /**
     * UUIDs of entities the air wave has already handled; with groundHitEntities each entity is
     * processed at most once per wave.
     */
    private final Set<UUID> airHitEntities = new HashSet<>();
    private final Set<UUID> groundHitEntities = new HashSet<>();
    /**
     * Long keys of block positions already tried by each wave, used to stop the same position
     * being tested twice.
     */
    private final Set<Long> airHitBlocks = new HashSet<>();
    private final Set<Long> groundHitBlocks = new HashSet<>();
    private final Random random = new Random();

    private final int maxDebris;

    private final int maxCraterDebris;

    private final int maxAirDebris;

    private final int maxGroundDebris;

    /**
     * Incremented at the start of every tick, so the first tick sees 1 and the wave radii start
     * one step out.
     */
    private int age;
    /**
     * Surface height under the centre, sampled only while craterIndex is still 0.
     */
    private int groundY;
    /**
     * Next position in craterColumns; reaching its size means the crater is complete.
     */
    private int craterIndex;
    private int craterDebrisSpawned;
    private int airDebrisSpawned;
    private int groundDebrisSpawned;

    ActiveBlast(Vec3 center, double tonnes, @Nullable LivingEntity owner) {
        this.center = center;
        this.tonnes = tonnes;
        this.kilograms = tonnes * 1000.0;
        this.cubeRootKg = Math.cbrt(this.kilograms);
        this.cubeRootTonnes = Math.cbrt(tonnes);
        this.owner = owner;
        // Crater radius grows with tonnes^0.32 and is held between 6 and 208 blocks; 1 tonne gives
        // 5.8, raised to 6, with a vertical radius of 3.72.
        double rawCrater = 5.8 * Math.pow(tonnes, 0.32);
        this.craterRadius = Math.min(208.0, Math.max(6.0, rawCrater));
        this.craterVerticalRadius = this.craterRadius * 0.62;

        // Simplified overpressure and thermal envelope.
        this.airRadius = Math.min(6500.0, 16.0 * this.cubeRootKg);
        this.groundRadius = Math.min(2450.0, 6.0 * this.cubeRootKg);
        this.thermalRadius = Math.min(512.0, 12.0 * this.cubeRootTonnes);

        // Debris budget is 480 + 31.2·sqrt(tonnes), up to 8500; 1 tonne gives 511, split into 245
        // crater, 174 air and the remaining 92 ground, so the ground share absorbs rounding.
        this.maxDebris = (int) Math.min(8500.0, 480.0 + 31.2 * Math.sqrt(tonnes));
        this.maxCraterDebris = Math.max(1, (int) Math.round(this.maxDebris * 0.48));
        this.maxAirDebris = Math.max(1, (int) Math.round(this.maxDebris * 0.34));
        this.maxGroundDebris = Math.max(1, this.maxDebris - this.maxCraterDebris - this.maxAirDebris);
        // Rounding up makes the column grid cover the whole fractional radius; columns beyond the
        // effective radius are skipped later.
        this.craterColumns = buildCraterColumns((int) Math.ceil(this.craterRadius));
    }

    double maxAirRadius() { return this.airRadius; }

    void begin(ServerLevel level) {
        // The volume expression grows by 6 for each tenfold rise in tonnage from a base of 4,
        // about 5.8 for 1 tonne, and is passed on with 4.0 and 24.0.
        float volume = (float) Mth.m_14008_(4.0 + Math.log10(this.tonnes + 1.0) * 6.0, 4.0, 24.0);
        level.m_6263_(null, this.center.f_82479_, this.center.f_82480_, this.center.f_82481_,
                SoundEvents.f_11913_, SoundSource.BLOCKS, volume, 0.55F);
        level.m_8767_(ParticleTypes.f_123812_, this.center.f_82479_, this.center.f_82480_, this.center.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);
        // Particle spread is 8% of the crater radius horizontally, never more than 4 blocks.
        level.m_8767_(ParticleTypes.f_123747_, this.center.f_82479_, this.center.f_82480_, this.center.f_82481_,
                6, Math.min(4.0, this.craterRadius * 0.08), 2.0, Math.min(4.0, this.craterRadius * 0.08), 0.02);
        hotSmoke(level, 180);
    }

    /**
     * Advances the blast one tick and returns true when it can be dropped; the caller is expected
     * to keep calling until then.
     */
    boolean tick(ServerLevel level) {
        this.age++;
        processCrater(level);

        // The previous and current radii bound the shell swept this tick; at age 3 it runs from
        // 34.3 to 51.45 blocks.
        double currentAir = this.age * AIR_SPEED;
        double previousAir = Math.max(0.0, (this.age - 1) * AIR_SPEED);
        // Testing the previous radius lets the tick that crosses airRadius still run, with its
        // outer edge clamped to airRadius.
        if (previousAir <= this.airRadius) {
            processAirWave(level, previousAir, Math.min(currentAir, this.airRadius));
        }

        double currentGround = this.age * GROUND_SPEED;
        // The 5-block allowance lets one last tick run at exactly groundRadius: with a radius of
        // 62, age 13 reaches 65 and is clamped to 62.
        if (currentGround <= this.groundRadius + 5.0) {
            processGroundWave(level, Math.min(currentGround, this.groundRadius));
        }

        // Hot smoke tapers from 113 particles on the first tick to 25 at tick 45, so the floor of
        // 18 is never reached.
        if (this.age <= 45) {
            hotSmoke(level, Math.max(18, 115 - this.age * 2));
        }
        if (this.age <= 240 && this.age % 3 == 0) {
            blackSmoke(level);
        }
        if (this.age <= 100 && this.age % 2 == 0) {
            // The fire ring follows the air front every second tick until tick 100; once the front
            // passes thermalRadius it keeps igniting along that outer edge.
            igniteThermalRing(level, Math.min(currentAir, this.thermalRadius));
        }

        // For 1 tonne the waves need max(160/17.15, 60/5) = 12 ticks, so the blast ends only after
        // age 260 and a finished crater; propagation only matters past 180 ticks.
        int propagationTicks = (int) Math.ceil(Math.max(this.airRadius / AIR_SPEED, this.groundRadius / GROUND_SPEED));
        return this.craterIndex >= this.craterColumns.size() && this.age > Math.max(260, propagationTicks + 80);
    }

    /**
     * Digs up to CRATER_COLUMNS_PER_TICK columns per call through an ellipsoid that shrinks the
     * higher the burst is above the ground.
     */
    private void processCrater(ServerLevel level) {
        if (this.craterIndex >= this.craterColumns.size()) {
            return;
        }

        // The ground under the burst is read before the crater digs it, so later ticks keep the same coupling.
        if (this.craterIndex == 0) {
            this.groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Mth.m_14107_(this.center.f_82479_), Mth.m_14107_(this.center.f_82481_));
        }
        double burstHeight = Math.max(0.0, this.center.f_82480_ - this.groundY);
        // Coupling falls linearly from 1 at ground level to 0 at 1.6 crater radii up: a 6-block
        // crater with its centre 4.8 above ground gets 0.5 and an effective radius of 3.
        double groundCoupling = clamp(1.0 - burstHeight / Math.max(1.0, this.craterRadius * 1.6), 0.0, 1.0);
        double effectiveRadius = this.craterRadius * groundCoupling;
        // With less than one block of effective radius the crater is marked complete without
        // digging, leaving only the waves to act.
        if (effectiveRadius < 1.0) {
            this.craterIndex = this.craterColumns.size();
            return;
        }
        double effectiveVertical = this.craterVerticalRadius * groundCoupling;

        int processed = 0;
        // Skipped columns still count toward the batch, and the sorting puts them at the end,
        // where they are consumed without block reads.
        while (processed < CRATER_COLUMNS_PER_TICK && this.craterIndex < this.craterColumns.size()) {
            ColumnOffset offset = this.craterColumns.get(this.craterIndex++);
            processed++;
            double horizontal = Math.sqrt(offset.x * offset.x + offset.z * offset.z);
            if (horizontal > effectiveRadius) {
                continue;
            }

            int minY = Mth.m_14107_(this.center.f_82480_ - effectiveVertical);
            int maxY = Mth.m_14165_(this.center.f_82480_ + effectiveVertical);
            for (int y = minY; y <= maxY; y++) {
                // Dividing by 0.62 stretches vertical distance so the cut is an ellipsoid 0.62
                // times as tall as it is wide, matching effectiveVertical.
                double dyScaled = (y + 0.5 - this.center.f_82480_) / 0.62;
                double distance = Math.sqrt(offset.x * offset.x + offset.z * offset.z + dyScaled * dyScaled);
                if (distance > effectiveRadius) {
                    continue;
                }

                BlockPos pos = BlockPos.m_274561_(this.center.f_82479_ + offset.x, y, this.center.f_82481_ + offset.z);
                if (!level.m_46805_(pos)) {
                    continue;
                }
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_155947_()
                        || BlastProtection.isBlastBarrier(state)) {
                    continue;
                }
                // A non-finite resistance marks a block the crater never breaks.
                double resistance = BlockPhysics.resistance(state, level, pos);
                if (!Double.isFinite(resistance)) {
                    continue;
                }

                double normalized = distance / effectiveRadius;
                // Stress falls from 95 + 23·cbrt(tonnes) at the centre to zero at the rim; for 1
                // tonne that is 118 at the centre and about 40 halfway out.
                double blastStress = Math.pow(Math.max(0.0, 1.0 - normalized), 1.55) *
                        (95.0 + 23.0 * this.cubeRootTonnes);
                // Resistance is scaled by a random factor from 0.58 up to 1.30, so the crater wall
                // comes out ragged.
                double randomResistance = resistance * (0.58 + random.nextDouble() * 0.72);
                if (blastStress <= randomResistance) {
                    continue;
                }

                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
                // Ejection is likelier near the rim: 10% at the centre, rising to 60% at the edge.
                double ejectChance = 0.10 + 0.50 * Math.pow(normalized, 0.72);
                if (this.craterDebrisSpawned < this.maxCraterDebris &&
                        !state.m_60812_(level, pos).m_83281_() &&
                        random.nextDouble() < ejectChance) {
                    Vec3 radial = new Vec3(pos.m_123341_() + 0.5 - this.center.f_82479_, 0.0,
                            pos.m_123343_() + 0.5 - this.center.f_82481_);
                    // A block right under the centre has no radial direction, so a random
                    // horizontal one is used before normalising.
                    if (radial.m_82556_() < 0.001) {
                        radial = new Vec3(random.nextDouble() - 0.5, 0.0, random.nextDouble() - 0.5);
                    }
                    radial = radial.m_82541_();
                    // Horizontal weight 0.72–1.18 and upward part 0.78–1.83 before normalising
                    // send debris out at roughly 34° to 68° above horizontal.
                    Vec3 direction = radial.m_82490_(0.72 + random.nextDouble() * 0.46)
                            .m_82520_(0.0, 0.78 + random.nextDouble() * 1.05, 0.0)
                            .m_82541_();
                    // For 1 tonne the speed ranges from 0.85 to about 2.69, and the top of the
                    // range grows with the cube root of tonnage.
                    double speed = 0.85 + random.nextDouble() * (1.75 + this.cubeRootTonnes * 0.085);
                    DebrisTracker.spawn(level, pos, state, direction.m_82490_(speed));
                    this.craterDebrisSpawned++;
                }
            }
        }
    }

    /**
     * Pushes, damages and deafens each entity the air shell passes this tick, then breaks and
     * launches blocks along the same front.
     */
    private void processAirWave(ServerLevel level, double previousRadius, double currentRadius) {
        if (currentRadius <= 0.0) {
            return;
        }
        // Padding of 0.9 tick of travel widens the shell on both sides so moving entities are not
        // missed; airHitEntities stops double hits where shells overlap.
        double shellPadding = AIR_SPEED * 0.9;
        for (Entity entity : level.m_8583_()) {
            if (!entity.m_6084_() || entity.m_5833_() || this.airHitEntities.contains(entity.m_20148_())) {
                continue;
            }
            double distance = entity.m_20182_().m_82554_(this.center);
            if (distance > currentRadius + shellPadding || distance < Math.max(0.0, previousRadius - shellPadding)) {
                continue;
            }
            // The entity is recorded before the pressure and shielding checks, so one that is
            // below threshold or shielded as the front passes is never reconsidered.
            this.airHitEntities.add(entity.m_20148_());

            // The 0.5 floor keeps the pressure finite for an entity at the centre.
            double psi = peakOverpressurePsi(Math.max(0.5, distance));
            if (psi < 0.35 || BlastProtection.isShielded(level, this.center, entity.m_146892_())) {
                continue;
            }

            Vec3 direction = entity.m_20182_().m_82546_(this.center);
            if (direction.m_82556_() < 0.001) {
                direction = new Vec3(0.0, 1.0, 0.0);
            }
            direction = direction.m_82541_();
            // Mass is estimated as width²·height·75 with a floor of 15; a 0.6 by 1.8 body gives
            // 48.6 and a factor of sqrt(80/48.6) ≈ 1.28, so lighter bodies fly faster.
            double approximateMass = Math.max(15.0, entity.m_20205_() * entity.m_20205_() * entity.m_20206_() * 75.0);
            double massFactor = Math.sqrt(80.0 / approximateMass);
            // At 20.8 psi that body gets (0.58·4.56 + 0.52)·1.28 ≈ 4.06, well under the cap of 12.
            double pushSpeed = Math.min(12.0, (0.58 * Math.sqrt(psi) + psi * 0.025) * massFactor);
            if (entity instanceof LivingEntity living) {
                pushSpeed *= BlastProtection.knockbackMultiplier(living);
            }
            // Upward lift is 12% of the push, at most 1.5, added on top of the outward push.
            entity.m_20256_(entity.m_20184_().m_82549_(
                    direction.m_82490_(pushSpeed).m_82520_(0.0, Math.min(1.5, pushSpeed * 0.12), 0.0)));
            entity.f_19864_ = true;

            if (entity instanceof LivingEntity living) {
                // Damage starts above 1.25 psi at 2.7 per psi, capped at 200; 20.8 psi gives about
                // 52.8 before protection.
                float rawDamage = (float) Math.min(200.0, Math.max(0.0, (psi - 1.25) * 2.7));
                float damage = (float) (rawDamage * BlastProtection.damageMultiplier(living));
                if (damage > 0.1F) {
                    living.m_6469_(level.m_269111_().m_269036_(null, this.owner), damage);
                }
                // Armour wear is keyed on raw damage or push, so armour wears even when protection
                // cancels the damage; wear is one per 16 psi, at least one.
                if (rawDamage > 0.1F || pushSpeed > 0.35) {
                    BlastProtection.damageArmor(living, Math.max(1, (int) Math.ceil(psi / 16.0)));
                }
                if (psi >= 1.8) {
                    // Deafness applies from 1.8 psi with (psi − 1.5)·28 ticks passed along with 40
                    // and 600; 20.8 psi gives about 540.
                    int rawDuration = (int) Mth.m_14008_((psi - 1.5) * 28.0, 40.0, 600.0);
                    int duration = BlastProtection.deafnessDuration(living, rawDuration);
                    if (duration > 0) {
                        living.m_7292_(new MobEffectInstance(ModEffects.TEMPORARY_DEAFNESS.get(),
                                duration, 0, false, true, true));
                    }
                }
            }
        }
        // Block effects run each tick the air wave is processed, whether or not any entity was in
        // the shell.
        launchBlocksByAir(level, currentRadius);
    }

    /**
     * For each azimuth, probes three shell offsets at seven elevation angles in radians, each a
     * cluster of blocks, plus one probe at the ground surface.
     */
    private void launchBlocksByAir(ServerLevel level, double radius) {
        if (radius < 2.0 || radius > this.airRadius) {
            return;
        }
        // Sample count is 88 plus 1.45 per block of radius, passed with 88 and 280, so large rings
        // are sampled more sparsely per block.
        int samples = (int) Mth.m_14008_(88.0 + radius * 1.45, 88.0, 280.0);
        double pressure = peakOverpressurePsi(Math.max(1.0, radius));
        // Once the front's pressure drops below 0.32 psi, the whole ring is skipped, including its
        // inner offsets.
        if (pressure < 0.32) {
            return;
        }
        double[] elevations = {-0.70, -0.38, -0.10, 0.12, 0.34, 0.58, 0.84};
        double[] shellOffsets = {-6.0, -1.5, 2.0};
        for (int i = 0; i < samples; i++) {
            // Adding age·0.073 rotates the azimuths each tick, so successive rings probe different
            // angles.
            double phi = (Math.PI * 2.0) * i / samples + this.age * 0.073;
            for (double shellOffset : shellOffsets) {
                // Offsets place samples 6 blocks behind to 2 blocks ahead of the front, each with
                // its own local pressure.
                double sampleRadius = Math.max(1.0, radius + shellOffset);
                double localPressure = peakOverpressurePsi(sampleRadius);
                for (double elevation : elevations) {
                    double horizontal = Math.cos(elevation);
                    Vec3 direction = new Vec3(Math.cos(phi) * horizontal, Math.sin(elevation),
                            Math.sin(phi) * horizontal);
                    BlockPos pos = BlockPos.m_274446_(this.center.m_82549_(direction.m_82490_(sampleRadius)));
                    tryAffectAirCluster(level, pos, direction, localPressure);
                }
            }

            int x = Mth.m_14107_(this.center.f_82479_ + Math.cos(phi) * radius);
            int z = Mth.m_14107_(this.center.f_82481_ + Math.sin(phi) * radius);
            BlockPos chunkProbe = new BlockPos(x, Mth.m_14107_(this.center.f_82480_), z);
            if (!level.m_46805_(chunkProbe)) {
                continue;
            }
            // The surface probe takes the block just below the heightmap value and aims it outward
            // with a slight upward tilt at the front pressure.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
            BlockPos surface = new BlockPos(x, y, z);
            Vec3 direction = new Vec3(Math.cos(phi), 0.26, Math.sin(phi)).m_82541_();
            tryAffectAirCluster(level, surface, direction, pressure);
        }
    }

    /**
     * Tries the centre block and then eight random neighbours within ±2 on each axis, each at
     * 86–108% of the given pressure; repeats are caught by airHitBlocks.
     */
    private void tryAffectAirCluster(ServerLevel level, BlockPos centerPos, Vec3 direction, double pressurePsi) {
        tryAffectAirBlock(level, centerPos, direction, pressurePsi);
        for (int i = 0; i < 8; i++) {
            BlockPos nearby = centerPos.m_7918_(random.nextInt(5) - 2, random.nextInt(5) - 2, random.nextInt(5) - 2);
            tryAffectAirBlock(level, nearby, direction, pressurePsi * (0.86 + random.nextDouble() * 0.22));
        }
    }

    private void tryAffectAirBlock(ServerLevel level, BlockPos pos, Vec3 direction, double pressurePsi) {
        // Adding the key both tests and records it, so the air wave tries each position at most
        // once per blast, whether or not it breaks.
        if (!level.m_46805_(pos) || !this.airHitBlocks.add(pos.m_121878_())) {
            return;
        }

        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_155947_() ||
                BlastProtection.isBlastBarrier(state) || !state.m_60819_().m_76178_()) {
            return;
        }

        double required = BlockPhysics.requiredAirPressurePsi(state, level, pos);
        // Each try draws a threshold of 56% to 106% of the block's required pressure.
        double threshold = required * (0.56 + random.nextDouble() * 0.50);
        if (pressurePsi < threshold) {
            return;
        }

        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                10, 0.34, 0.34, 0.34, 0.10);

        // Launch needs room in the air debris cap and a non-empty shape, then either pressure
        // above 92% of the requirement or a 72% roll.
        boolean shouldLaunch = this.airDebrisSpawned < this.maxAirDebris &&
                !state.m_60812_(level, pos).m_83281_() &&
                (pressurePsi > required * 0.92 || random.nextDouble() < 0.72);
        if (!shouldLaunch) {
            return;
        }

        double mass = Math.max(80.0, BlockPhysics.massKg(state));
        // Mass has an 80 kg floor; 1 psi on a 2000 kg block gives 1.12·sqrt(1.2) ≈ 1.23, while 20
        // psi on an 80 kg block would reach 27 and is capped at 9.5.
        double speed = Math.min(9.5, 1.12 * Math.sqrt(pressurePsi * 2400.0 / mass));
        // A launch this slow is dropped, but the block has already been removed.
        if (speed < 0.16) {
            return;
        }

        Vec3 launchDirection = direction.m_82541_()
                .m_82520_(0.0, 0.20 + random.nextDouble() * 0.42, 0.0)
                .m_82541_();
        DebrisTracker.spawn(level, pos, state, launchDirection.m_82490_(speed));
        this.airDebrisSpawned++;
    }

    /**
     * Sweeps a three-block-wide band along the ground ring, testing the top block of each column
     * against ground stress, then applies the wave to entities.
     */
    private void processGroundWave(ServerLevel level, double radius) {
        if (radius < 1.0) {
            return;
        }
        // One sample per 1/1.65 block of circumference radius, between 48 and 360.
        int samples = (int) Math.max(48L, Math.min(360L, Math.round(radius * 1.65)));
        // Stress decays with (r + 2)^1.18; for 1 tonne at radius 10 it is 200/12^1.18 ≈ 10.7.
        double stress = 200.0 * this.cubeRootTonnes / Math.pow(radius + 2.0, 1.18);

        for (int i = 0; i < samples; i++) {
            double angle = (Math.PI * 2.0) * i / samples + this.age * 0.041;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            for (int lateral = -1; lateral <= 1; lateral++) {
                // The lateral offset steps perpendicular to the radial direction, giving three
                // parallel tracks one block apart.
                int x = Mth.m_14107_(this.center.f_82479_ + cos * radius - sin * lateral);
                int z = Mth.m_14107_(this.center.f_82481_ + sin * radius + cos * lateral);
                BlockPos chunkProbe = new BlockPos(x, Mth.m_14107_(this.center.f_82480_), z);
                if (!level.m_46805_(chunkProbe)) {
                    continue;
                }
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
                BlockPos pos = new BlockPos(x, y, z);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) {
                    continue;
                }

                // Dust is emitted only on the middle track and every second sample to limit
                // particle volume.
                if (lateral == 0 && i % 2 == 0) {
                    level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                            x + 0.5, y + 1.05, z + 0.5, 5, 0.38, 0.18, 0.38, 0.18);
                    level.m_8767_(ParticleTypes.f_123759_, x + 0.5, y + 1.1, z + 0.5,
                            2, 0.28, 0.12, 0.28, 0.05);
                }

                double required = BlockPhysics.requiredAirPressurePsi(state, level, pos) * 1.10;
                // The requirement is raised by 10%, then scaled by a random 0.68–1.36 before
                // comparing with stress.
                if (stress <= required * (0.68 + random.nextDouble() * 0.68)) {
                    continue;
                }
                // The position is recorded only once it is about to break, so a block that held
                // this tick may be retested on later ticks.
                if (state.m_60713_(Blocks.f_50752_) || state.m_155947_() ||
                        BlastProtection.isBlastBarrier(state) || !this.groundHitBlocks.add(pos.m_121878_())) {
                    continue;
                }

                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
                if (this.groundDebrisSpawned < this.maxGroundDebris) {
                    Vec3 direction = new Vec3(cos, 0.62 + random.nextDouble() * 0.92, sin).m_82541_();
                    // Speed grows with sqrt(stress / requirement), with the requirement floored at
                    // 0.45, capped at 5.2.
                    double speed = Math.min(5.2, 0.58 + Math.sqrt(stress / Math.max(0.45, required)) * 0.88);
                    DebrisTracker.spawn(level, pos, state, direction.m_82490_(speed));
                    this.groundDebrisSpawned++;
                }
            }
        }
        affectEntitiesByGroundWave(level, radius, stress);
    }

    /**
     * Pushes and hurts entities whose horizontal distance lies within 7 blocks of the ring radius,
     * each at most once per blast.
     */
    private void affectEntitiesByGroundWave(ServerLevel level, double radius, double stress) {
        double shell = 7.0;
        for (Entity entity : level.m_8583_()) {
            if (!entity.m_6084_() || entity.m_5833_() || !entity.m_20096_() ||
                    this.groundHitEntities.contains(entity.m_20148_())) {
                continue;
            }
            double dx = entity.m_20185_() - this.center.f_82479_;
            double dz = entity.m_20189_() - this.center.f_82481_;
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(horizontalDistance - radius) > shell) {
                continue;
            }
            // Recording before the shielding check means a shielded entity is skipped for the rest
            // of the ground wave.
            this.groundHitEntities.add(entity.m_20148_());
            if (BlastProtection.isShielded(level, this.center, entity.m_146892_())) {
                continue;
            }
            // An entity at the exact centre is pushed along +z, since it has no horizontal
            // direction.
            Vec3 direction = horizontalDistance < 0.01
                    ? new Vec3(0.0, 0.0, 1.0)
                    : new Vec3(dx / horizontalDistance, 0.0, dz / horizontalDistance);
            // Push is 0.12·sqrt(stress), capped at 4; stress 10.7 gives about 0.39 and a lift of
            // about 0.07.
            double push = Math.min(4.0, 0.12 * Math.sqrt(Math.max(0.0, stress)));
            if (entity instanceof LivingEntity living) {
                push *= BlastProtection.knockbackMultiplier(living);
            }
            entity.m_20256_(entity.m_20184_().m_82549_(direction.m_82490_(push))
                    .m_82520_(0.0, Math.min(0.9, push * 0.18), 0.0));
            entity.f_19864_ = true;
            if (entity instanceof LivingEntity living) {
                // Damage starts above a stress of 2 at 0.22 per unit, up to 60; armour wear is
                // ceil(stress / 45), at least one.
                float rawDamage = (float) Math.min(60.0, Math.max(0.0, (stress - 2.0) * 0.22));
                float damage = (float) (rawDamage * BlastProtection.damageMultiplier(living));
                if (damage > 0.1F) {
                    living.m_6469_(level.m_269111_().m_269036_(null, this.owner), damage);
                }
                if (rawDamage > 0.1F || push > 0.25) {
                    BlastProtection.damageArmor(living, Math.max(1, (int) Math.ceil(stress / 45.0)));
                }
            }
        }
    }

    /**
     * Tries to place fire at 28 random points near the given radius.
     */
    private void igniteThermalRing(ServerLevel level, double radius) {
        if (radius < 2.0 || radius > this.thermalRadius) {
            return;
        }
        int samples = 28;
        // Chance falls linearly toward thermalRadius and is held between 8% and 85%, so points on
        // the outer edge get 8%.
        double chance = clamp(1.0 - radius / this.thermalRadius, 0.08, 0.85);
        for (int i = 0; i < samples; i++) {
            // Each sample takes a random angle inside its own 1/28 sector, and jitter moves it up
            // to 4 blocks in or out.
            double angle = (Math.PI * 2.0) * (i + random.nextDouble()) / samples;
            double jitter = (random.nextDouble() - 0.5) * 8.0;
            int x = Mth.m_14107_(this.center.f_82479_ + Math.cos(angle) * (radius + jitter));
            int z = Mth.m_14107_(this.center.f_82481_ + Math.sin(angle) * (radius + jitter));
            BlockPos chunkProbe = new BlockPos(x, Mth.m_14107_(this.center.f_82480_), z);
            if (!level.m_46805_(chunkProbe)) {
                continue;
            }
            // Unlike the wave probes, fire goes at the heightmap value itself, not one block
            // below, and only where that block passes the air check and fire placement test.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos firePos = new BlockPos(x, y, z);
            if (random.nextDouble() < chance && level.m_8055_(firePos).m_60795_() &&
                    Blocks.f_50083_.m_49966_().m_60710_(level, firePos)) {
                level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 11);
            }
        }
    }

    /**
     * Emits four particle kinds from one count: a third (at least 8), an eighth (at least 4), half
     * (at least 8) and the full count, with spread growing with crater radius up to 12.
     */
    private void hotSmoke(ServerLevel level, int count) {
        double spread = Math.min(12.0, 1.5 + this.craterRadius * 0.10);
        level.m_8767_(ParticleTypes.f_123744_, this.center.f_82479_, this.center.f_82480_ + 1.0, this.center.f_82481_,
                Math.max(8, count / 3), spread, spread * 0.65, spread, 0.11);
        level.m_8767_(ParticleTypes.f_123756_, this.center.f_82479_, this.center.f_82480_ + 0.8, this.center.f_82481_,
                Math.max(4, count / 8), spread * 0.65, spread * 0.45, spread * 0.65, 0.20);
        level.m_8767_(DustParticleOptions.f_123656_, this.center.f_82479_, this.center.f_82480_ + 1.2,
                this.center.f_82481_, Math.max(8, count / 2), spread * 0.80, spread * 0.62,
                spread * 0.80, 0.075);
        level.m_8767_(ParticleTypes.f_123755_, this.center.f_82479_, this.center.f_82480_ + 1.5, this.center.f_82481_,
                count, spread, spread * 0.80, spread, 0.045);
    }

    private void blackSmoke(ServerLevel level) {
        // The column rises 0.17 and widens 0.045 per tick; by tick 240 the rise is 40.8, below the
        // 45 limit.
        double rise = Math.min(45.0, this.age * 0.17);
        double spread = Math.min(18.0, 2.0 + this.age * 0.045 + this.craterRadius * 0.05);
        // Particle count is 6 plus the cube root of tonnage, up to 28.
        level.m_8767_(ParticleTypes.f_123778_,
                this.center.f_82479_ + (random.nextDouble() - 0.5) * spread,
                this.center.f_82480_ + 2.0 + rise,
                this.center.f_82481_ + (random.nextDouble() - 0.5) * spread,
                Math.max(4, (int) Math.min(28.0, 6.0 + this.cubeRootTonnes)), spread * 0.42, 1.3, spread * 0.42, 0.025);
        level.m_8767_(ParticleTypes.f_123755_,
                this.center.f_82479_, this.center.f_82480_ + 2.0 + rise * 0.55, this.center.f_82481_,
                8, spread * 0.55, 1.0, spread * 0.55, 0.035);
    }

    /**
     * Uses scaled distance Z = r / cbrt(kg) in 1772/Z³ + 114/Z² + 10.4/Z, capped at 500 psi. For 1
     * tonne, 50 blocks gives Z = 5 and about 20.8 psi; the 160-block air radius gives Z = 16 and
     * about 1.53 psi; Z is floored at 0.06.
     */
    private double peakOverpressurePsi(double distanceMeters) {
        double scaledDistance = Math.max(0.06, distanceMeters / this.cubeRootKg);
        double z2 = scaledDistance * scaledDistance;
        double psi = 1772.0 / (z2 * scaledDistance) + 114.0 / z2 + 10.4 / scaledDistance;
        return Math.min(500.0, psi);
    }

    /**
     * Lists every integer offset within radius of the origin, boundary included; radius 6 gives
     * 113. The stable sort keeps equal-distance offsets in scan order.
     */
    private static List<ColumnOffset> buildCraterColumns(int radius) {
        List<ColumnOffset> result = new ArrayList<>((radius * 2 + 1) * (radius * 2 + 1));
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    result.add(new ColumnOffset(x, z));
                }
            }
        }
        result.sort(Comparator.comparingInt(value -> value.x * value.x + value.z * value.z));
        return result;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Horizontal offset of one crater column from the blast centre, in whole blocks.
     */
    private record ColumnOffset(int x, int z) {
    }
}
