/*
 * Wires the mod together at load time: the constructor takes the mod event bus and attaches the
 * block, item, effect and creative-tab deferred registers to it. It then sets up the network
 * channel, subscribes the common handlers to the game bus and, on the client only, hands off to
 * the client event registration.
 */
package com.belsaza.realistictntphysics;

import com.mojang.logging.LogUtils;
import com.belsaza.realistictntphysics.client.ClientModEvents;
import com.belsaza.realistictntphysics.event.CommonEvents;
import com.belsaza.realistictntphysics.network.ModNetwork;
import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModCreativeTabs;
import com.belsaza.realistictntphysics.registry.ModEffects;
import com.belsaza.realistictntphysics.registry.ModItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Mod entrypoint: registers the deferred registries, the network channel and the
 * common and client event handlers.
 */
@Mod(RealisticTntPhysics.MOD_ID)
public final class RealisticTntPhysics {
    public static final String MOD_ID = "realistictntphysics";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RealisticTntPhysics() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModCreativeTabs.CREATIVE_TABS.register(modBus);
        ModNetwork.register();

        MinecraftForge.EVENT_BUS.register(CommonEvents.class);
        // DistExecutor runs the supplier only on the physical client, so the client classes are
        // not loaded on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientModEvents::register);
    }
}
