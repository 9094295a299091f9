/*
 * Creates the mod's one network channel and registers its two packet types with numeric ids.
 */
package com.belsaza.realistictntphysics.network;

import com.belsaza.realistictntphysics.RealisticTntPhysics;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Version is both advertised and required, so peers connect only when both report "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(RealisticTntPhysics.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static void register() {
        int packetId = 0;
        // Ids follow call order, 0 then 1; both sides must register in this same order.
        CHANNEL.registerMessage(packetId++, DetonateRequestPacket.class, DetonateRequestPacket::encode, DetonateRequestPacket::decode, DetonateRequestPacket::handle);
        CHANNEL.registerMessage(packetId, BlastVisualPacket.class, BlastVisualPacket::encode, BlastVisualPacket::decode, BlastVisualPacket::handle);
    }

    private ModNetwork() {
    }
}
