/*
 * Binds a detonator stack to a remote trigger block and opens the detonator screen on the client.
 * A sneaking use on the registered remote trigger block stores the block's packed position and
 * dimension id in the stack tag, replacing any earlier link. A plain use hands control to
 * ClientHooks.openDetonator on the client. The static helpers let other code read the stored link.
 * hasLink should be checked before linkedPos or linkedDimension.
 */
package com.belsaza.realistictntphysics.item;

import com.belsaza.realistictntphysics.client.ClientHooks;
import com.belsaza.realistictntphysics.registry.ModBlocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public final class DetonatorItem extends Item {
    /**
     * Public so other code can read the link keys directly.
     */
    public static final String LINKED_POS = "LinkedTriggerPos";
    public static final String LINKED_DIMENSION = "LinkedTriggerDimension";

    public DetonatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Without sneaking the use passes on to normal block interaction.
        if (player == null || !player.m_6144_()) {
            return InteractionResult.PASS;
        }

        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only the block registered as REMOTE_TRIGGER can be linked; other blocks pass.
        if (!level.m_8055_(pos).m_60713_(ModBlocks.REMOTE_TRIGGER.get())) {
            return InteractionResult.PASS;
        }

        // Only the server writes the tag and sends the chat message.
        if (!level.f_46443_) {
            CompoundTag tag = context.m_43722_().m_41784_();
            tag.m_128356_(LINKED_POS, pos.m_121878_());
            tag.m_128359_(LINKED_DIMENSION, level.m_46472_().m_135782_().toString());
            player.m_5661_(Component.m_237110_(
                    "message.realistictntphysics.detonator_linked",
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_()).m_130940_(ChatFormatting.GREEN), false);
        }
        // The result depends on whether this runs on the client.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            // DistExecutor keeps the ClientHooks reference from running on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.openDetonator(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    public static boolean hasLink(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Both keys must be present; a stack with only one counts as unlinked.
        return tag != null && tag.m_128441_(LINKED_POS) && tag.m_128441_(LINKED_DIMENSION);
    }

    public static BlockPos linkedPos(ItemStack stack) {
        // Callers should check hasLink first, since this reads the key without checking it.
        return BlockPos.m_122022_(stack.m_41784_().m_128454_(LINKED_POS));
    }

    public static ResourceLocation linkedDimension(ItemStack stack) {
        // The stored string is parsed back into a ResourceLocation.
        return new ResourceLocation(stack.m_41784_().m_128461_(LINKED_DIMENSION));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True while linked; otherwise the base item decides.
        return hasLink(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.detonator.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.detonator.2").m_130940_(ChatFormatting.GRAY));
        // The linked position is shown only when hasLink holds.
        if (hasLink(stack)) {
            BlockPos pos = linkedPos(stack);
            tooltip.add(Component.m_237110_("tooltip.realistictntphysics.linked", pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                    .m_130940_(ChatFormatting.GREEN));
        }
    }
}
