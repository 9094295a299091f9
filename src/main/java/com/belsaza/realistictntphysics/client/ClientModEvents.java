/*
 * Client-side setup in two parts: register, called from the mod entrypoint only on the client,
 * subscribes ClientEvents to the game bus. The nested class is picked up through its annotation on
 * the mod bus and, during client setup, assigns the same render type to the door, glass and glass
 * pane blocks.
 */
package com.belsaza.realistictntphysics.client;

import com.belsaza.realistictntphysics.RealisticTntPhysics;
import com.belsaza.realistictntphysics.registry.ModBlocks;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-only registration: game bus handlers and block render layers. */
public final class ClientModEvents {
    public static void register() {
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
    }

    @Mod.EventBusSubscriber(modid = RealisticTntPhysics.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD,
            value = Dist.CLIENT)
    public static final class ModBusEvents {
        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            // Forge runs setup events in parallel across mods, so enqueueWork defers the render
            // layer calls to the main thread.
            event.enqueueWork(() -> {
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLAST_RESISTANT_DOOR.get(),
                        RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLAST_RESISTANT_GLASS.get(),
                        RenderType.m_110466_());
                ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLAST_RESISTANT_GLASS_PANE.get(),
                        RenderType.m_110466_());
            });
        }
    }

    private ClientModEvents() {}
}
