/*
 * Client-to-server request to fire the remote trigger linked to the detonator in one of the
 * sender's hands. The packet carries only a hand ordinal. handle queues the work and marks the
 * packet handled; handleOnServer then reads the held stack, resolves the linked dimension and
 * position through DetonatorItem, confirms the block there is the remote trigger, and calls
 * activate on it. Each failed check sends a red message and stops.
 */
package com.belsaza.realistictntphysics.network;

import com.belsaza.realistictntphysics.block.RemoteTriggerBlock;
import com.belsaza.realistictntphysics.item.DetonatorItem;
import com.belsaza.realistictntphysics.registry.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public record DetonateRequestPacket(int handOrdinal) {
    public static void encode(final DetonateRequestPacket packet, final FriendlyByteBuf buf) {
        // encode and decode must stay symmetric, with one int written and one read.
        buf.m_130130_(packet.handOrdinal);
    }

    public static DetonateRequestPacket decode(final FriendlyByteBuf buf) {
        return new DetonateRequestPacket(buf.m_130242_());
    }

    public static void handle(final DetonateRequestPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // The sender is read from the context and passed to handleOnServer inside the queued work.
        context.enqueueWork(() -> handleOnServer(packet, context.getSender()));
        context.setPacketHandled(true);
    }

    private static void handleOnServer(final DetonateRequestPacket packet, final ServerPlayer player) {
        if (player == null) {
            return;
        }
        // Any ordinal other than OFF_HAND's maps to the main hand, so an unexpected value from the
        // client never indexes the enum.
        final InteractionHand hand = packet.handOrdinal == InteractionHand.OFF_HAND.ordinal()
            ? InteractionHand.OFF_HAND
            : InteractionHand.MAIN_HAND;
        final ItemStack stack = player.m_21120_(hand);
        // Checks run on the server's copy of the held stack, not on anything the client sent
        // beyond the hand.
        if (!(stack.m_41720_() instanceof DetonatorItem) || !DetonatorItem.hasLink(stack)) {
            player.m_5661_(Component.m_237115_("message.realistictntphysics.detonator_unlinked").m_130940_(ChatFormatting.RED), false);
            return;
        }

        final ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, DetonatorItem.linkedDimension(stack));
        final ServerLevel target = player.m_284548_().m_7654_().m_129880_(dimension);
        final BlockPos pos = DetonatorItem.linkedPos(stack);
        // target is null when the server has no level for the stored dimension; a trigger that was
        // broken or replaced also reports trigger_missing.
        if (target == null || !target.m_46805_(pos) || !target.m_8055_(pos).m_60713_(ModBlocks.REMOTE_TRIGGER.get())) {
            player.m_5661_(Component.m_237115_("message.realistictntphysics.trigger_missing").m_130940_(ChatFormatting.RED), false);
            return;
        }

        ((RemoteTriggerBlock) ModBlocks.REMOTE_TRIGGER.get()).activate(target, pos);
        player.m_5661_(Component.m_237115_("message.realistictntphysics.signal_sent").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD), true);
    }
}
