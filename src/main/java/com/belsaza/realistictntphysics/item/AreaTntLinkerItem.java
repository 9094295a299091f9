/*
 * Links every TNT block in a cuboid into one saved group through a two-corner selection kept on
 * the item stack. A first use on a block, or any sneaking use on a block, stores point one and the
 * dimension id in the stack tag. A later use in the same dimension makes the second corner: the
 * cuboid is clamped vertically and checked for volume, loaded chunks and TNT count, then scanned
 * and registered with TntLinkSavedData. A successful link, an empty scan or a dimension change
 * clears the selection. Size, chunk and count failures keep point one so another corner can be
 * tried. Sneaking use in the air clears a pending selection.
 */
package com.belsaza.realistictntphysics.item;

import com.belsaza.realistictntphysics.physics.BlastManager;
import com.belsaza.realistictntphysics.saved.TntLinkSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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

public final class AreaTntLinkerItem extends Item {
    /**
     * POINT_ONE holds the packed block position as a long; DIMENSION holds the dimension id as a
     * string.
     */
    private static final String POINT_ONE = "AreaPointOne";
    private static final String DIMENSION = "AreaSelectionDimension";
    /**
     * Cap on blocks scanned; for example, 160 × 160 × 160 = 4,096,000 is rejected.
     */
    private static final long MAX_SCAN_VOLUME = 4_000_000L;

    public AreaTntLinkerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }

        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_().m_7949_();
        // The client reports success without touching the tag; all selection state is changed on
        // the server.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.PASS;
        }

        // Sneaking restarts the selection at the clicked block, even over an existing point one.
        if (player.m_6144_()) {
            clear(stack);
            setPointOne(stack, serverLevel.m_46472_().m_135782_(), clicked);
            sendPointOneMessage(player, clicked);
            return InteractionResult.CONSUME;
        }

        if (!hasPointOne(stack)) {
            setPointOne(stack, serverLevel.m_46472_().m_135782_(), clicked);
            sendPointOneMessage(player, clicked);
            return InteractionResult.CONSUME;
        }

        // A corner clicked in another dimension drops the whole selection rather than linking
        // across dimensions.
        if (!sameDimension(stack, serverLevel.m_46472_().m_135782_())) {
            clear(stack);
            player.m_5661_(Component.m_237115_("message.realistictntphysics.area_wrong_dimension").m_130940_(ChatFormatting.RED), false);
            return InteractionResult.FAIL;
        }

        return linkCuboid(serverLevel, player, stack, getPointOne(stack), clicked);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_() && hasPointOne(stack)) {
            if (!level.f_46443_) {
                clear(stack);
                player.m_5661_(Component.m_237115_("message.realistictntphysics.area_selection_cleared").m_130940_(ChatFormatting.YELLOW), true);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    private InteractionResult linkCuboid(ServerLevel level, Player player, ItemStack stack, BlockPos pointOne, BlockPos pointTwo) {
        int minX = Math.min(pointOne.m_123341_(), pointTwo.m_123341_());
        // Y is clamped to the level's vertical bounds, so volume counts only layers the level has.
        int minY = Math.max(level.m_141937_(), Math.min(pointOne.m_123342_(), pointTwo.m_123342_()));
        int minZ = Math.min(pointOne.m_123343_(), pointTwo.m_123343_());
        int maxX = Math.max(pointOne.m_123341_(), pointTwo.m_123341_());
        int maxY = Math.min(level.m_151558_() - 1, Math.max(pointOne.m_123342_(), pointTwo.m_123342_()));
        int maxZ = Math.max(pointOne.m_123343_(), pointTwo.m_123343_());

        // Sizes are longs with +1 for inclusive bounds; corners at x 10 and 12 give size 3 without
        // int overflow.
        long sizeX = (long) maxX - minX + 1L;
        long sizeY = (long) maxY - minY + 1L;
        long sizeZ = (long) maxZ - minZ + 1L;
        long volume;
        // A product too large for a long becomes Long.MAX_VALUE, so it still fails the cap.
        try {
            volume = Math.multiplyExact(Math.multiplyExact(sizeX, sizeY), sizeZ);
        } catch (ArithmeticException ignored) {
            volume = Long.MAX_VALUE;
        }

        if (volume > MAX_SCAN_VOLUME) {
            player.m_5661_(Component.m_237110_(
                    "message.realistictntphysics.area_too_large",
                    formatNumber(volume),
                    formatNumber(MAX_SCAN_VOLUME)).m_130940_(ChatFormatting.RED), false);
            return InteractionResult.FAIL;
        }

        // Shifting by 4 floors toward negative infinity, so x = -1 maps to chunk -1, not 0.
        int minChunkX = minX >> 4;
        int maxChunkX = maxX >> 4;
        int minChunkZ = minZ >> 4;
        int maxChunkZ = maxZ >> 4;
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // Every chunk in the area must be loaded before scanning; the first unloaded one
                // aborts and is reported.
                if (!level.m_7232_(chunkX, chunkZ)) {
                    player.m_5661_(Component.m_237110_(
                            "message.realistictntphysics.area_chunk_unloaded",
                            chunkX,
                            chunkZ).m_130940_(ChatFormatting.RED), false);
                    return InteractionResult.FAIL;
                }
            }
        }

        List<BlockPos> tntPositions = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    cursor.m_122178_(x, y, z);
                    if (!level.m_8055_(cursor).m_60713_(Blocks.f_50077_)) {
                        continue;
                    }
                    // Finding the TNT past MAX_TNT aborts the whole link instead of truncating it,
                    // and the message reports MAX_TNT + 1 as the count found so far.
                    if (tntPositions.size() >= TntLinkerItem.MAX_TNT) {
                        player.m_5661_(Component.m_237110_(
                                "message.realistictntphysics.area_too_many_tnt",
                                TntLinkerItem.MAX_TNT + 1,
                                TntLinkerItem.MAX_TNT).m_130940_(ChatFormatting.RED), false);
                        return InteractionResult.FAIL;
                    }
                    // The mutable cursor is reused, so an immutable copy is stored.
                    tntPositions.add(cursor.m_7949_());
                }
            }
        }

        if (tntPositions.isEmpty()) {
            clear(stack);
            player.m_5661_(Component.m_237115_("message.realistictntphysics.area_no_tnt").m_130940_(ChatFormatting.RED), false);
            return InteractionResult.FAIL;
        }

        // The group is registered before the selection is cleared and the success message reports
        // corners and tonnage.
        TntLinkSavedData.get(level).registerGroup(tntPositions);
        int count = tntPositions.size();
        clear(stack);
        player.m_5661_(Component.m_237110_(
                "message.realistictntphysics.area_link_complete",
                count,
                formatTonnes(count),
                pointOne.m_123341_(),
                pointOne.m_123342_(),
                pointOne.m_123343_(),
                pointTwo.m_123341_(),
                pointTwo.m_123342_(),
                pointTwo.m_123343_()).m_130940_(ChatFormatting.GOLD), false);
        return InteractionResult.CONSUME;
    }

    private static void sendPointOneMessage(Player player, BlockPos pos) {
        player.m_5661_(Component.m_237110_(
                "message.realistictntphysics.area_point_one",
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_()).m_130940_(ChatFormatting.AQUA), false);
    }

    /**
     * Writing both keys together keeps sameDimension consistent with point one.
     */
    private static void setPointOne(ItemStack stack, ResourceLocation dimension, BlockPos pos) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128356_(POINT_ONE, pos.m_121878_());
        tag.m_128359_(DIMENSION, dimension.toString());
    }

    private static BlockPos getPointOne(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // With no tag the origin is returned; callers check hasPointOne first.
        return tag == null ? BlockPos.f_121853_ : BlockPos.m_122022_(tag.m_128454_(POINT_ONE));
    }

    private static boolean hasPointOne(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(POINT_ONE);
    }

    private static boolean sameDimension(ItemStack stack, ResourceLocation dimension) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or dimension key counts as a different dimension.
        return tag != null && dimension.toString().equals(tag.m_128461_(DIMENSION));
    }

    private static void clear(ItemStack stack) {
        // Only the two selection keys are removed; other tag data stays.
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_(POINT_ONE);
            tag.m_128473_(DIMENSION);
        }
    }

    private static String formatTonnes(int count) {
        // Count times the per-block tonnes, one decimal; Locale.ROOT keeps a dot as the decimal
        // separator.
        return String.format(Locale.ROOT, "%.1f", count * BlastManager.TNT_BLOCK_TONNES);
    }

    private static String formatNumber(long value) {
        // Grouped digits; for example, 4000000 becomes "4,000,000".
        return String.format(Locale.ROOT, "%,d", value);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True while a selection is pending; otherwise the base item decides.
        return hasPointOne(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.area_tnt_linker.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.area_tnt_linker.2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_(
                "tooltip.realistictntphysics.area_tnt_linker.3",
                TntLinkerItem.MAX_TNT).m_130940_(ChatFormatting.DARK_GRAY));
        // The pending point one is shown as an extra tooltip line.
        if (hasPointOne(stack)) {
            BlockPos pos = getPointOne(stack);
            tooltip.add(Component.m_237110_(
                    "tooltip.realistictntphysics.area_point_one",
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_()).m_130940_(ChatFormatting.AQUA));
        }
    }
}
