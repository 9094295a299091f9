/*
 * Collects TNT block positions on an item stack and then registers them as one group with
 * TntLinkSavedData. The selection lives in the stack's tag in two parts: a long array of packed
 * positions, kept in insertion order without duplicates, and the id of the dimension where the
 * selection began. A sneak-click on TNT restarts the selection and a plain click on TNT extends
 * it. A sneak-click elsewhere or a sneak-use in air commits it through finalizeLinks. A dimension
 * mismatch, an empty result and a finished commit all clear the selection.
 */
package com.belsaza.realistictntphysics.item;

import com.belsaza.realistictntphysics.physics.BlastManager;
import com.belsaza.realistictntphysics.saved.TntLinkSavedData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public final class TntLinkerItem extends Item {
    /**
     * Caps the number of distinct positions add will store; once reached, add returns -1 and
     * leaves the stack unchanged.
     */
    public static final int MAX_TNT = 40_960;

    private static final String POSITIONS = "SelectedTnt";
    private static final String DIMENSION = "SelectionDimension";

    public TntLinkerItem(final Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(final UseOnContext context) {
        final Level level = context.m_43725_();
        final Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }
        final ItemStack stack = context.m_43722_();
        final BlockPos clicked = context.m_8083_();
        // Computed outside the level.f_46443_ branch because the final return also depends on it.
        final boolean clickedTnt = level.m_8055_(clicked).m_60713_(Blocks.f_50077_);

        // Every selection change happens inside this branch; it is also the only path that casts
        // level to ServerLevel.
        if (!level.f_46443_) {
            // Sneak-click on TNT starts a fresh selection
            if (player.m_6144_() && clickedTnt) {
                clear(stack);
                // The dimension is written only when a selection starts; later clicks and the
                // commit compare against this stored value.
                setDimension(stack, level.m_46472_().m_135782_());
                add(stack, clicked);
                player.m_5661_(Component.m_237110_("message.realistictntphysics.link_started", clicked.m_123341_(), clicked.m_123342_(), clicked.m_123343_()).m_130940_(ChatFormatting.YELLOW), true);
                return InteractionResult.CONSUME;
            }
            // Plain click on TNT extends the current selection
            if (!player.m_6144_() && clickedTnt && hasSelection(stack)) {
                // A click in another dimension discards the whole selection rather than mixing
                // positions from two levels.
                if (!sameDimension(stack, level.m_46472_().m_135782_())) {
                    clear(stack);
                    player.m_5661_(Component.m_237115_("message.realistictntphysics.wrong_dimension").m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.FAIL;
                }
                // Clicking a TNT that is already selected returns the current size without growing
                // the set.
                final int count = add(stack, clicked);
                if (count < 0) {
                    player.m_5661_(Component.m_237110_("message.realistictntphysics.link_limit", MAX_TNT).m_130940_(ChatFormatting.RED), true);
                    return InteractionResult.FAIL;
                }
                player.m_5661_(Component.m_237110_("message.realistictntphysics.link_added", count, formatTonnes(count)).m_130940_(ChatFormatting.GREEN), true);
                return InteractionResult.CONSUME;
            }
            // Sneak-click elsewhere commits the selection
            if (player.m_6144_() && hasSelection(stack)) {
                return finalizeLinks((ServerLevel) level, player, stack);
            }
        }
        // Non-TNT clicks pass so other handling can run, while TNT clicks are answered from the
        // level.f_46443_ flag.
        return clickedTnt ? InteractionResult.m_19078_(level.f_46443_) : InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(final Level level, final Player player, final InteractionHand hand) {
        final ItemStack stack = player.m_21120_(hand);
        // Sneak-use without a target block commits the same way as a sneak-click on a non-TNT
        // block.
        if (!level.f_46443_ && player.m_6144_() && hasSelection(stack)) {
            return new InteractionResultHolder<>(finalizeLinks((ServerLevel) level, player, stack), stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    private InteractionResult finalizeLinks(final ServerLevel level, final Player player, final ItemStack stack) {
        if (!sameDimension(stack, level.m_46472_().m_135782_())) {
            clear(stack);
            player.m_5661_(Component.m_237115_("message.realistictntphysics.wrong_dimension").m_130940_(ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }
        final List<BlockPos> positions = getPositions(stack);
        // Positions that no longer hold TNT are dropped silently, so the group and the reported
        // count cover only the survivors. For example, 5 selected with 2 since removed registers a
        // group of 3.
        positions.removeIf(pos -> !level.m_8055_(pos).m_60713_(Blocks.f_50077_));
        if (positions.isEmpty()) {
            clear(stack);
            player.m_5661_(Component.m_237115_("message.realistictntphysics.no_tnt").m_130940_(ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }
        // Only the filtered list is registered, and the stack is cleared afterwards so the next
        // sneak-click on TNT starts a fresh group.
        TntLinkSavedData.get(level).registerGroup(positions);
        final int count = positions.size();
        clear(stack);
        player.m_5661_(Component.m_237110_("message.realistictntphysics.link_complete", count, formatTonnes(count)).m_130940_(ChatFormatting.GOLD), false);
        return InteractionResult.CONSUME;
    }

    /** Adds the position to the selection; returns the new size, or -1 if the limit is reached. */
    private static int add(final ItemStack stack, final BlockPos pos) {
        // The stored array is rebuilt into a LinkedHashSet on every call to keep click order and
        // drop repeats. Each add therefore copies the whole selection once.
        final LinkedHashSet<Long> values = new LinkedHashSet<>();
        for (final long value : stack.m_41784_().m_128467_(POSITIONS)) {
            values.add(value);
        }
        // The limit blocks only new positions. With 40,960 stored, a new position returns -1,
        // while re-adding a stored one returns 40,960.
        if (!values.contains(pos.m_121878_()) && values.size() >= MAX_TNT) {
            return -1;
        }
        values.add(pos.m_121878_());
        stack.m_41784_().m_128365_(POSITIONS, new LongArrayTag(values.stream().mapToLong(Long::longValue).toArray()));
        return values.size();
    }

    /**
     * Returns a mutable ArrayList, empty when the stack has no tag, so finalizeLinks can prune it
     * in place.
     */
    private static List<BlockPos> getPositions(final ItemStack stack) {
        final List<BlockPos> result = new ArrayList<>();
        final CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return result;
        }
        for (final long value : tag.m_128467_(POSITIONS)) {
            result.add(BlockPos.m_122022_(value));
        }
        return result;
    }

    private static boolean hasSelection(final ItemStack stack) {
        final CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128467_(POSITIONS).length > 0;
    }

    private static void setDimension(final ItemStack stack, final ResourceLocation id) {
        stack.m_41784_().m_128359_(DIMENSION, id.toString());
    }

    private static boolean sameDimension(final ItemStack stack, final ResourceLocation id) {
        final CompoundTag tag = stack.m_41783_();
        // Dimensions are compared by their string form, and a stack without a tag never matches.
        return tag != null && id.toString().equals(tag.m_128461_(DIMENSION));
    }

    /**
     * Removes only the two selection keys and leaves any other tag data on the stack.
     */
    private static void clear(final ItemStack stack) {
        final CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_(POSITIONS);
            tag.m_128473_(DIMENSION);
        }
    }

    private static String formatTonnes(final int count) {
        // Locale.ROOT keeps '.' as the decimal separator whatever the server locale; the tonnage
        // is count times TNT_BLOCK_TONNES, rounded to one decimal.
        return String.format(Locale.ROOT, "%.1f", count * BlastManager.TNT_BLOCK_TONNES);
    }

    @Override
    public boolean m_5812_(final ItemStack stack) {
        // Any stack holding a selection answers true here, whatever the superclass returns.
        return hasSelection(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.tnt_linker.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.tnt_linker.2").m_130940_(ChatFormatting.GRAY));
        // The selection line appears only when at least one position is stored.
        final int count = getPositions(stack).size();
        if (count > 0) {
            tooltip.add(Component.m_237110_("tooltip.realistictntphysics.selected", count, formatTonnes(count)).m_130940_(ChatFormatting.YELLOW));
        }
    }
}
