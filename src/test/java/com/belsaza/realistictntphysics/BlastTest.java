/*
 * Drives whole blasts through Host worlds and checks their results tick by tick: linked groups
 * going off as one charge, the crater and what its waves do to blocks and entities, how far a
 * large group reaches, that a stopped server leaves no running blast, and how debris flies and
 * lands. Each test builds its own Host, places blocks with set, ignites or spawns, then advances
 * with tick and inspects blocks, entities and what the client drew. A trailing tick(300) lets a
 * blast run out before the next step. airIn counts f_50016_ blocks in a box, and blastRadius reads
 * the final wave size from rendered vertices.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.belsaza.realistictntphysics.physics.DebrisTracker;
import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModEffects;
import com.belsaza.realistictntphysics.saved.TntLinkSavedData;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlastTest {
    /**
     * Fire distances below are measured from this block's centre, x 0.5 and z 3.5.
     */
    private static final BlockPos TNT = new BlockPos(0, 64, 3);

    @Test
    void lightingOneTntOfAGroupSetsOffTheWholeGroupAsOneBlast() {
        Host host = new Host();
        BlockPos b = new BlockPos(1, 64, 3);
        BlockPos c = new BlockPos(2, 64, 3);
        host.set(Blocks.f_50077_, TNT, b, c);
        // All three are registered as one group before any is lit, so lighting one must find the
        // others through TntLinkSavedData.
        TntLinkSavedData.get(host.level).registerGroup(List.of(TNT, b, c));

        host.level.igniteTnt(TNT, host.player);
        // Lighting a second member after the group has gone off must not start another charge: one
        // primed entity remains, carrying the group size 3.
        host.level.igniteTnt(b, null);
        List<PrimedTnt> primed = host.entities(PrimedTnt.class);
        assertEquals(1, primed.size());
        assertEquals(3, primed.get(0).getPersistentData().m_128451_("RealisticTntLinkedCount"));
        host.tick(1);
        // One tick later c has turned into f_50016_, though it was never lit itself.
        assertTrue(host.is(c, Blocks.f_50016_));
        // The radius grows with the cube root of the summed charge: 16 * cbrt(3 * 1600) is about
        // 269.9 blocks, against about 187.1 for the single charge checked below.
        assertEquals(16.0 * Math.cbrt(3 * 1600.0), blastRadius(host), 0.01);
        // Lets the group's blast run out before the lone charge is lit, so blastRadius sees only
        // one wave.
        host.tick(300);

        host.set(Blocks.f_50077_, TNT);
        host.level.igniteTnt(TNT, host.player);
        assertEquals(16.0 * Math.cbrt(1600.0), blastRadius(host), 0.01);
        host.tick(300);
    }

    @Test
    void blastCarvesACraterAndItsWavesBreakPushHurtDeafenAndIgnite() {
        // With f_50752_ as ground, only the blocks set here can be carved.
        Host host = new Host(Blocks.f_50752_);
        // A 9 by 9 by 5 slab of f_50069_ under and around the charge, 405 blocks; more than 100 of
        // them must be gone after the blast.
        for (int x = -4; x <= 4; x++) {
            for (int z = -1; z <= 7; z++) {
                for (int y = 59; y <= 63; y++) {
                    host.set(Blocks.f_50069_, new BlockPos(x, y, z));
                }
            }
        }
        // An f_50752_ block inside the slab near the charge; it must survive the crater.
        host.set(Blocks.f_50752_, new BlockPos(1, 62, 3));
        // Seventeen blocks east along the charge's row; the wave must break it.
        host.set(Blocks.f_50493_, new BlockPos(17, 64, 3));
        // About 100 blocks east and present from the start; it must be hurt, pushed east and
        // deafened.
        LivingEntity far = host.add(new LivingEntity(host.level, 100.5, 64, 3.5));
        host.set(Blocks.f_50077_, TNT);
        host.level.igniteTnt(TNT, null);
        // After 84 ticks a walker appears 40 blocks east; it is still hurt and pushed, so a wave
        // reaches entities that arrive after ignition.
        host.tick(84);
        LivingEntity walker = host.add(new LivingEntity(host.level, 40.5, 64, 3.5));
        boolean debrisFlew = false;
        // Debris entities may exist only briefly, so each of the next six ticks is checked rather
        // than only the end state.
        for (int i = 0; i < 6; i++) {
            host.tick(1);
            debrisFlew |= !host.entities(FallingBlockEntity.class).isEmpty();
        }

        assertTrue(debrisFlew);
        assertTrue(far.getHealth() < 20.0F && far.m_20184_().f_82479_ > 0.5);
        assertTrue(far.m_21023_(ModEffects.TEMPORARY_DEAFNESS.get()));
        assertTrue(walker.getHealth() < 20.0F && walker.m_20184_().f_82479_ > 0.1);
        host.tick(300);
        assertTrue(airIn(host, -4, 59, -1, 4, 63, 7) > 100);
        assertTrue(host.is(new BlockPos(1, 62, 3), Blocks.f_50752_));
        assertFalse(host.is(new BlockPos(17, 64, 3), Blocks.f_50493_));
        int fires = 0;
        // Scans an 81 by 81 square at y 64: every f_50083_ block must lie within 19 blocks of the
        // charge, measured between block centres (x 10, z 18 gives hypot(10, 15) = 18.03), and at
        // least one must exist.
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                if (host.is(new BlockPos(x, 64, z), Blocks.f_50083_)) {
                    fires++;
                    assertTrue(Math.hypot(x + 0.5 - 0.5, z + 0.5 - 3.5) < 19.0);
                }
            }
        }
        assertTrue(fires > 0);
    }

    @Test
    void aGroupOfThreeHundredTntBlastsOutFarMoreThanOneTnt() {
        // A lone charge and a group of 300, each in its own world, run for the same 380 ticks so
        // their craters compare.
        Host lone = new Host();
        lone.set(Blocks.f_50077_, TNT);
        lone.level.igniteTnt(TNT, null);
        lone.tick(380);

        Host group = new Host();
        List<BlockPos> tnt = new ArrayList<>(List.of(TNT));
        // Positions of the other 299: i % 20 - 10 gives x from -10 to 9, i / 100 lifts rows to y
        // 65 and 66, and i / 20 % 5 + 20 gives z from 20 to 24; i = 123 yields (-7, 65, 21).
        for (int i = 1; i < 300; i++) {
            tnt.add(new BlockPos(i % 20 - 10, 64 + i / 100, i / 20 % 5 + 20));
        }
        tnt.forEach(pos -> group.set(Blocks.f_50077_, pos));
        TntLinkSavedData.get(group.level).registerGroup(tnt);
        group.level.igniteTnt(TNT, null);
        group.tick(380);
        // The same 31 by 14 by 31 box in both worlds; the group must open more than twice as many
        // f_50016_ blocks.
        assertTrue(airIn(group, -15, 50, -12, 15, 63, 18) > 2 * airIn(lone, -15, 50, -12, 15, 63, 18));
        // Deep under the crater's rim, where neither wave reaches: the crater keeps its radius after its first tick.
        assertTrue(airIn(group, 10, 46, 1, 13, 48, 5) > 45);
    }

    @Test
    void aBlastStillRunningWhenTheServerStopsDoesNotGoOnInTheNextWorld() {
        // The server is stopped while the blast is still going; a fresh Host's surface row at y 63
        // around the same spot must stay whole after 100 ticks, so no blast state carries into the
        // next world.
        Host left = new Host();
        left.set(Blocks.f_50077_, TNT);
        left.level.igniteTnt(TNT, null);
        left.tick(81);
        left.server.stop();

        Host next = new Host();
        next.tick(100);
        assertEquals(0, airIn(next, -30, 63, -27, 30, 63, 33));
    }

    @Test
    void debrisFliesWithDragAndRealGravitySmashesWeakerBlocksAndHurtsWhatItHits() {
        Host host = new Host(Blocks.f_50752_);
        // Lane z 0 holds f_50058_ at x 4 and f_50069_ at x 8, lane z 6 the target entity, and lane
        // z 12 blast-resistant glass. Debris of f_50069_ starts at x 0, y 70 in each lane, moving
        // east at 1.5 per tick.
        host.set(Blocks.f_50058_, new BlockPos(4, 70, 0));
        host.set(Blocks.f_50069_, new BlockPos(8, 70, 0));
        host.set(ModBlocks.BLAST_RESISTANT_GLASS.get(), new BlockPos(4, 70, 12));
        LivingEntity target = host.add(new LivingEntity(host.level, 4.5, 70, 6.5));
        for (int z : new int[] {0, 6, 12}) {
            DebrisTracker.spawn(host.level, new BlockPos(0, 70, z), Blocks.f_50069_.m_49966_(), new Vec3(1.5, 0, 0));
        }
        // After one tick, gravity has taken 0.024525 off the vertical speed and drag a little off
        // the 1.5; all three debris entities share these values, so get(0) may be any of them.
        host.tick(1);
        Vec3 velocity = host.entities(FallingBlockEntity.class).get(0).m_20184_();
        assertEquals(-0.024525, velocity.f_82480_, 1e-6);
        assertTrue(velocity.f_82479_ < 1.5 && velocity.f_82479_ > 1.49);

        // Forty ticks on, the f_50058_ at x 4 is smashed while the f_50069_ at x 8, the debris's
        // own block, stands; no debris entity is left, an f_50069_ block has settled at y 64
        // between x 4 and 7, and the glass survives.
        host.tick(40);
        assertTrue(host.is(new BlockPos(4, 70, 0), Blocks.f_50016_) && host.is(new BlockPos(8, 70, 0), Blocks.f_50069_));
        assertTrue(host.entities(FallingBlockEntity.class).isEmpty());
        assertTrue(IntStream.rangeClosed(4, 7).anyMatch(x -> host.is(new BlockPos(x, 64, 0), Blocks.f_50069_)));
        assertTrue(host.is(new BlockPos(4, 70, 12), ModBlocks.BLAST_RESISTANT_GLASS.get()));
        // The target loses 11.25 health and is pushed east, the direction of flight.
        assertEquals(20.0F - 11.25F, target.getHealth(), 0.1F);
        assertTrue(target.m_20184_().f_82479_ > 0.0);
    }

    /**
     * Both corners are inclusive on every axis, so (-4, 59, -1) to (4, 63, 7) covers 405
     * positions.
     */
    private static int airIn(Host host, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        int air = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    air += host.is(new BlockPos(x, y, z), Blocks.f_50016_) ? 1 : 0;
                }
            }
        }
        return air;
    }

    /** Radius of the hemisphere the client draws once the blast's wave has stopped growing. */
    static double blastRadius(Host host) {
        double last = 0.0;
        // Ticks one at a time, at most 200 times, rendering a frame after each; the size is the
        // top minus the bottom y of the first drawn buffer, which for a hemisphere resting on the
        // ground equals its radius.
        for (int i = 0; i < 200; i++) {
            host.tick(1);
            BufferUploader.DRAWN.clear();
            Minecraft.m_91087_().renderFrame(0.0F);
            if (!BufferUploader.DRAWN.isEmpty()) {
                List<float[]> sphere = BufferUploader.DRAWN.get(0).vertices();
                double radius = sphere.stream().mapToDouble(v -> v[1]).max().orElseThrow() - sphere.stream().mapToDouble(v -> v[1]).min().orElseThrow();
                // The size is final once two drawn frames in a row agree; frames that draw nothing
                // keep the previous value.
                if (radius == last) {
                    return radius;
                }
                last = radius;
            }
        }
        // Assertions.fail is generic, so returning it satisfies the double return type; it always
        // throws.
        return fail("no blast wave was drawn");
    }
}
