/*
 * Carries one blast's shockwave settings to a client. encode and decode serialise the record's
 * five fields, and handle passes them to ClientShockwaveManager on the client's main thread.
 */
package com.belsaza.realistictntphysics.network;

import com.belsaza.realistictntphysics.client.ClientShockwaveManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sent to clients near a blast so that they draw its expanding shockwave. */
public record BlastVisualPacket(double x, double y, double z, float maxRadius, float speed) {
    public static void encode(final BlastVisualPacket packet, final FriendlyByteBuf buf) {
        buf.writeDouble(packet.x);
        buf.writeDouble(packet.y);
        buf.writeDouble(packet.z);
        buf.writeFloat(packet.maxRadius);
        buf.writeFloat(packet.speed);
    }

    public static BlastVisualPacket decode(final FriendlyByteBuf buf) {
        // Must read in exactly the order encode writes: three doubles, then two floats. Any other
        // order puts the values in the wrong fields.
        return new BlastVisualPacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(final BlastVisualPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the call from the network thread to the main game thread.
        // unsafeRunWhenOn runs it only on the client side, so the client-only manager is never
        // loaded on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientShockwaveManager.add(new Vec3(packet.x, packet.y, packet.z), packet.maxRadius, packet.speed)));
        context.setPacketHandled(true);
    }
}
