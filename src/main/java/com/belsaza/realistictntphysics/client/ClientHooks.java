package com.belsaza.realistictntphysics.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

/** Small trampoline so common code can open client-only screens. */
public final class ClientHooks {
    public static void openDetonator(final InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(new DetonatorScreen(hand));
    }

    private ClientHooks() {}
}
