/*
 * Tracks running blasts per dimension. trigger converts a TNT block count to tonnes, stores the
 * blast, sends nearby players a visual packet and starts the blast. tick advances every stored
 * blast of its level and drops those that report done. clear empties all dimensions at once.
 */
package com.belsaza.realistictntphysics.physics;

import com.belsaza.realistictntphysics.network.BlastVisualPacket;
import com.belsaza.realistictntphysics.network.ModNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class BlastManager {
    public static final double TNT_BLOCK_TONNES = 1.6D;
    public static final double MAX_TONNES = 65_536.0D;

    private static final Map<ResourceKey<Level>, List<ActiveBlast>> ACTIVE = new HashMap<>();

    public static void trigger(final ServerLevel level, final Vec3 center, final int tntCount, @Nullable final LivingEntity source) {
        // Counts below 1 become 1, so a blast is at least 1.6 tonnes; 10 blocks give 16 tonnes,
        // and anything over 40,960 blocks is capped at 65,536.
        final double tonnes = Math.min(MAX_TONNES, Math.max(1, tntCount) * TNT_BLOCK_TONNES);
        final ActiveBlast blast = new ActiveBlast(center, tonnes, source);
        ACTIVE.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>()).add(blast);
        // Players within the air radius plus a 96-block margin get the packet, never more than
        // 8192 blocks away.
        final double packetRange = Math.min(8192.0D, blast.maxAirRadius() + 96.0D);
        ModNetwork.CHANNEL.send(
            PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                center.f_82479_, center.f_82480_, center.f_82481_, packetRange, level.m_46472_()
            )),
            new BlastVisualPacket(center.f_82479_, center.f_82480_, center.f_82481_, (float) blast.maxAirRadius(), (float) ActiveBlast.AIR_SPEED)
        );
        blast.begin(level);
    }

    public static void tick(final ServerLevel level) {
        final List<ActiveBlast> list = ACTIVE.get(level.m_46472_());
        if (list == null) {
            return;
        }
        // Finished blasts report true and are dropped
        list.removeIf(blast -> blast.tick(level));
        // Empty lists are removed so the map holds only dimensions with running blasts.
        if (list.isEmpty()) {
            ACTIVE.remove(level.m_46472_());
        }
    }

    // Running blasts belong to the world being left; none carries over into the next one.
    public static void clear() {
        ACTIVE.clear();
    }

    private BlastManager() {
    }
}
