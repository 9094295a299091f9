/*
 * Turns primed TNT that belongs to a saved link group into one scaled blast on the server. When
 * primed TNT joins a server level, the handler takes the group at its block, keeps the trigger
 * plus the members that pass the block checks, and stores their clamped number on the entity. The
 * other members are queued for removal, and any primed TNT that appears at their positions is
 * cancelled for a few ticks. When that TNT's explosion starts, it is cancelled and
 * BlastManager.trigger gets the stored count. Level ticks drain the queue and count down
 * suppressions at tick start, then run BlastManager at tick end.
 */
package com.belsaza.realistictntphysics.event;

import com.belsaza.realistictntphysics.item.TntLinkerItem;
import com.belsaza.realistictntphysics.physics.BlastManager;
import com.belsaza.realistictntphysics.physics.DebrisTracker;
import com.belsaza.realistictntphysics.saved.TntLinkSavedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CommonEvents {
    /**
     * Key in the primed TNT's persistent data; once it is present, a later join event for the same
     * entity returns early and takes no group again.
     */
    private static final String LINKED_COUNT = "RealisticTntLinkedCount";
    /**
     * Per-dimension positions filled by onTntPrimed and taken out whole at the next START tick by
     * processPendingLinkedTnt.
     */
    private static final Map<ResourceKey<Level>, List<BlockPos>> PENDING_TNT_REMOVALS = new HashMap<>();
    /**
     * Per-dimension packed block positions mapped to remaining ticks, set to 5 when queued; primed
     * TNT joining at one of these positions is cancelled.
     */
    private static final Map<ResourceKey<Level>, Map<Long, Integer>> SUPPRESSED_PRIMED_POSITIONS = new HashMap<>();

    private CommonEvents() {
    }

    @SubscribeEvent
    public static void onTntPrimed(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof PrimedTnt tnt)) {
            return;
        }

        if (tnt.getPersistentData().m_128441_(LINKED_COUNT)) {
            return;
        }

        BlockPos triggerPos = BlockPos.m_274561_(tnt.m_20185_(), tnt.m_20186_(), tnt.m_20189_());
        Map<Long, Integer> suppressed = SUPPRESSED_PRIMED_POSITIONS.get(level.m_46472_());
        // A group member primed during the window is cancelled instead of exploding alone, since
        // it is already counted in the trigger's count.
        if (suppressed != null && suppressed.containsKey(triggerPos.m_121878_())) {
            event.setCanceled(true);
            return;
        }

        List<BlockPos> linked = TntLinkSavedData.get(level).consumeGroupAt(triggerPos);
        List<BlockPos> validLinked = new ArrayList<>(linked.size());
        // The trigger is always first, so the count is at least 1 even when the group is empty.
        validLinked.add(triggerPos.m_7949_());
        for (BlockPos pos : linked) {
            if (pos.equals(triggerPos)) {
                continue;
            }
            // Members that fail these checks are dropped and neither counted nor queued for
            // removal.
            if (level.m_46805_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_50077_)) {
                validLinked.add(pos.m_7949_());
            }
        }

        // Clamped to the range 1 to MAX_TNT; for example, the trigger plus three valid members
        // gives 4.
        int count = Math.max(1, Math.min(validLinked.size(), TntLinkerItem.MAX_TNT));
        tnt.getPersistentData().m_128405_(LINKED_COUNT, count);

        // A lone TNT keeps count 1 and needs no removals or suppressions.
        if (validLinked.size() <= 1) {
            return;
        }

        List<BlockPos> removals = PENDING_TNT_REMOVALS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayList<>());
        Map<Long, Integer> suppressions = SUPPRESSED_PRIMED_POSITIONS.computeIfAbsent(level.m_46472_(), ignored -> new HashMap<>());
        for (BlockPos pos : validLinked) {
            if (pos.equals(triggerPos)) {
                continue;
            }
            removals.add(pos);
            // Five START ticks of suppression; see processPendingLinkedTnt for the countdown.
            suppressions.put(pos.m_121878_(), 5);
        }
    }

    @SubscribeEvent
    public static void onExplosionStart(ExplosionEvent.Start event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!(event.getExplosion().m_253049_() instanceof PrimedTnt tnt)) {
            return;
        }

        // The vanilla explosion is replaced entirely by the BlastManager blast.
        event.setCanceled(true);
        // The clamp makes a stored value outside the range, including one that reads as zero,
        // count as 1 to MAX_TNT.
        int count = Math.max(1, Math.min(TntLinkerItem.MAX_TNT, tnt.getPersistentData().m_128451_(LINKED_COUNT)));
        LivingEntity owner = tnt.m_19749_();
        // The blast centre is raised 0.25 above the entity's position.
        BlastManager.trigger(level, new Vec3(tnt.m_20185_(), tnt.m_20186_() + 0.25D, tnt.m_20189_()), count, owner);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        // Queued removals run before DebrisTracker at tick start; BlastManager runs only at tick
        // end.
        if (event.phase == TickEvent.Phase.START) {
            processPendingLinkedTnt(level);
            DebrisTracker.tick(level);
        } else {
            BlastManager.tick(level);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Only BlastManager state is cleared here; the two static maps keep their entries.
        BlastManager.clear();
    }

    private static void processPendingLinkedTnt(ServerLevel level) {
        ResourceKey<Level> dimension = level.m_46472_();
        // Removing the list means positions queued later in this tick go into a fresh list for the
        // next tick.
        List<BlockPos> removals = PENDING_TNT_REMOVALS.remove(dimension);
        if (removals != null) {
            for (BlockPos pos : removals) {
                // Each position is checked again because its block may have changed since it was
                // queued.
                if (level.m_46805_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_50077_)) {
                    // 18 = send to clients (2) without neighbour shape updates (16)
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
                }
            }
        }

        Map<Long, Integer> suppressions = SUPPRESSED_PRIMED_POSITIONS.get(dimension);
        if (suppressions == null) {
            return;
        }
        // An entry set to 5 is decremented on five START ticks and removed on the fifth, when it
        // reaches 0.
        suppressions.replaceAll((position, ticks) -> ticks - 1);
        suppressions.values().removeIf(ticks -> ticks <= 0);
        // Dropping the empty map keeps the lookup in onTntPrimed null, so it skips the check.
        if (suppressions.isEmpty()) {
            SUPPRESSED_PRIMED_POSITIONS.remove(dimension);
        }
    }
}
