/*
 * Checks that loading the mod through Host registers its blocks, effect and creative tab, sets up
 * a network channel working in both directions, and gives the see-through blocks their render
 * layer. A request packet sent to the server is answered with a chat message to the host player. A
 * visual packet sent near the origin makes the client draw two buffers, the wave's hemisphere and
 * ring as ClientTest reads them.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.belsaza.realistictntphysics.block.RemoteTriggerBlock;
import com.belsaza.realistictntphysics.effect.TemporaryDeafnessEffect;
import com.belsaza.realistictntphysics.network.BlastVisualPacket;
import com.belsaza.realistictntphysics.network.DetonateRequestPacket;
import com.belsaza.realistictntphysics.network.ModNetwork;
import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModCreativeTabs;
import com.belsaza.realistictntphysics.registry.ModEffects;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersContentChannelAndRenderLayers() {
        Host host = new Host();
        assertInstanceOf(RemoteTriggerBlock.class, ModBlocks.REMOTE_TRIGGER.get());
        assertInstanceOf(DoorBlock.class, ModBlocks.BLAST_RESISTANT_DOOR.get());
        assertInstanceOf(TemporaryDeafnessEffect.class, ModEffects.TEMPORARY_DEAFNESS.get());
        assertEquals(12, ModCreativeTabs.MAIN.get().getDisplayItems().size());

        // The server handles the request as coming from the host player, whose hand holds no
        // linked detonator.
        ModNetwork.CHANNEL.sendToServer(new DetonateRequestPacket(0));
        assertEquals("The detonator is not linked to a remote trigger", host.lastMessage());
        BufferUploader.DRAWN.clear();
        // Goes to players within 50 blocks of (0, 64, 0) in the overworld, which includes the host
        // player at (0.5, 64, 0.5).
        ModNetwork.CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(0, 64, 0, 50, Level.OVERWORLD)),
                new BlastVisualPacket(0, 64, 0, 10.0F, 17.15F));
        Minecraft.m_91087_().renderFrame(1.0F);
        assertEquals(2, BufferUploader.DRAWN.size());
        host.tick(6);

        List.of(ModBlocks.BLAST_RESISTANT_DOOR, ModBlocks.BLAST_RESISTANT_GLASS, ModBlocks.BLAST_RESISTANT_GLASS_PANE)
                .forEach(block -> assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(block.get())));
        assertNull(ItemBlockRenderTypes.getRenderLayer(ModBlocks.REMOTE_TRIGGER.get()));
    }
}
