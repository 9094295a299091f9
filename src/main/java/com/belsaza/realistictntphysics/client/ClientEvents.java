package com.belsaza.realistictntphysics.client;

import com.belsaza.realistictntphysics.registry.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side game bus handlers: shockwave ticking and rendering, and muting
 * sounds while the player has temporary deafness.
 */
public final class ClientEvents {
    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ClientShockwaveManager.tick();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(final RenderLevelStageEvent event) {
        ClientShockwaveManager.render(event);
    }

    @SubscribeEvent
    public static void onPlaySound(final PlaySoundEvent event) {
        // While temporarily deafened, every sound is cancelled.
        final Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_21023_(ModEffects.TEMPORARY_DEAFNESS.get())) {
            event.setSound(null);
        }
    }

    private ClientEvents() {}
}
