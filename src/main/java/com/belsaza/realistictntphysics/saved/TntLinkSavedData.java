/*
 * Keeps per-level groups of linked TNT positions, each position held as a long key, so that
 * triggering one position can return its whole group. Two maps are kept in step: groups maps a
 * group id to its positions in insertion order, and reverse maps each position back to its group
 * id. load rebuilds both maps from the "Groups" list, while m_7176_ writes only groups.
 * registerGroup detaches positions from any earlier group, and consumeGroupAt removes a whole
 * group at once, so a group is handed out a single time.
 */
package com.belsaza.realistictntphysics.saved;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class TntLinkSavedData extends SavedData {
    private static final String NAME = "realistic_tnt_links";

    private final Map<UUID, LinkedHashSet<Long>> groups = new HashMap<>();
    /**
     * Inverse index of groups, letting consumeGroupAt find a group from one position without
     * scanning every set.
     */
    private final Map<Long, UUID> reverse = new HashMap<>();

    public static TntLinkSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(TntLinkSavedData::load, TntLinkSavedData::new, NAME);
    }

    public static TntLinkSavedData load(CompoundTag tag) {
        TntLinkSavedData data = new TntLinkSavedData();
        ListTag list = tag.m_128437_("Groups", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            UUID id = entry.m_128342_("Id");
            long[] positions = entry.m_128467_("Positions");
            LinkedHashSet<Long> set = new LinkedHashSet<>();
            for (long value : positions) {
                set.add(value);
                data.reverse.put(value, id);
            }
            // An empty Positions array adds nothing to reverse either, so skipping it keeps both
            // maps consistent.
            if (!set.isEmpty()) {
                data.groups.put(id, set);
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, LinkedHashSet<Long>> e : groups.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Id", e.getKey());
            // The LinkedHashSet keeps registration order, so positions are saved and reloaded in
            // that same order.
            long[] values = e.getValue().stream().mapToLong(Long::longValue).toArray();
            entry.m_128365_("Positions", new LongArrayTag(values));
            list.add(entry);
        }
        tag.m_128365_("Groups", list);
        return tag;
    }

    public UUID registerGroup(Collection<BlockPos> positions) {
        LinkedHashSet<Long> set = new LinkedHashSet<>();
        for (BlockPos pos : positions) {
            set.add(pos.m_121878_());
        }
        // Duplicate positions collapse in the set; an empty input throws before either map is
        // changed.
        if (set.isEmpty()) {
            throw new IllegalArgumentException("Empty TNT group");
        }

        // A position can only belong to one group, so detach it from any previous one
        for (long value : set) {
            unlinkPosition(value);
        }

        UUID id = UUID.randomUUID();
        groups.put(id, set);
        for (long value : set) {
            reverse.put(value, id);
        }
        m_77762_();
        return id;
    }

    /**
     * Removing a group's last position drops the whole group, so groups never holds an empty set.
     */
    private void unlinkPosition(long value) {
        UUID oldId = reverse.remove(value);
        if (oldId == null) {
            return;
        }
        LinkedHashSet<Long> old = groups.get(oldId);
        if (old != null) {
            old.remove(value);
            if (old.isEmpty()) {
                groups.remove(oldId);
            }
        }
    }

    /**
     * Example: after registering [A, B, C], triggering B returns [A, B, C] and clears all three,
     * so a later trigger at A returns only [A]. An unlinked trigger returns a one-element list.
     */
    public List<BlockPos> consumeGroupAt(BlockPos trigger) {
        long key = trigger.m_121878_();
        UUID id = reverse.get(key);
        if (id == null) {
            return List.of(trigger.m_7949_());
        }
        LinkedHashSet<Long> values = groups.remove(id);
        if (values == null) {
            return List.of(trigger.m_7949_());
        }
        for (long value : values) {
            reverse.remove(value);
        }
        m_77762_();

        List<BlockPos> result = new ArrayList<>(values.size());
        for (long value : values) {
            result.add(BlockPos.m_122022_(value));
        }
        // Makes sure the trigger is in the result even when reverse points to a group whose set
        // lacks it.
        if (!values.contains(key)) {
            result.add(trigger.m_7949_());
        }
        return result;
    }
}
