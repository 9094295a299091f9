/*
 * Checks what the mod's client side draws and plays: the blast wave's hemisphere and ground ring,
 * how they fade and when they are dropped, silence while deafened, and the creative tab with its
 * tooltips and armour durability. Blasts start with BlastManager.trigger at CENTER, and Host.tick
 * advances server and client together. frame renders one client frame and returns the buffers
 * BufferUploader recorded, the hemisphere first and the ring second. Expected sizes follow from
 * the wave growing SPEED blocks per tick up to 16 * cbrt(1600), about 187.1 blocks.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsaza.realistictntphysics.armor.BlastArmorMaterial;
import com.belsaza.realistictntphysics.physics.BlastManager;
import com.belsaza.realistictntphysics.registry.ModCreativeTabs;
import com.belsaza.realistictntphysics.registry.ModEffects;
import com.belsaza.realistictntphysics.registry.ModItems;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ClientTest {
    private static final Vec3 CENTER = new Vec3(0.5, 64.25, 3.5);
    /**
     * Blocks the wave's radius grows per tick; after n ticks the drawn height is n * SPEED.
     */
    private static final float SPEED = 17.15F;
    private final Host host = new Host();

    @Test
    void aBlastNearTheClientIsDrawnAsAGrowingHemisphereAndGroundRing() {
        BlastManager.trigger(host.level, CENTER, 1, null);
        // Nothing is drawn before the first tick after the trigger.
        assertTrue(frame(0.0F).isEmpty());
        host.tick(1);
        List<BufferBuilder.RenderedBuffer> frame = frame(0.0F);
        // The hemisphere is 14 by 48 cells of 6 vertices, 4032 in all, and the ring 80 segments of
        // 6, 480 in all.
        assertEquals(List.of(14 * 48 * 6, 80 * 6), frame.stream().map(buffer -> buffer.vertices().size()).toList());
        assertEquals(SPEED, height(frame.get(0)), 1e-3);
        host.tick(1);
        assertEquals(2 * SPEED, height(frame(0.0F).get(0)), 1e-3);

        // Posting the AFTER_SKY stage draws nothing, so the wave is not drawn at that stage.
        BufferUploader.DRAWN.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), 0.0F, new Camera(Vec3.f_82478_)));
        assertTrue(BufferUploader.DRAWN.isEmpty());
        host.tick(300);

        // With the player 100 blocks beyond the full radius, a new blast at CENTER is not drawn at
        // all.
        host.player.m_6034_(16.0 * Math.cbrt(1600.0) + 100.0, 64, 3.5);
        BlastManager.trigger(host.level, CENTER, 1, null);
        host.tick(1);
        assertTrue(frame(0.0F).isEmpty());
        host.tick(300);
    }

    @Test
    void theWaveFadesPastEightyEightPercentOfItsRadiusAndIsDroppedSeventyBlocksBeyondIt() {
        BlastManager.trigger(host.level, CENTER, 1, null);
        // 187.1 / 17.15 is about 10.91, so the wave reaches full size at age 11.
        float maxRadius = (float) (16.0 * Math.cbrt(1600.0));
        int ticksToMax = (int) Math.ceil(maxRadius / SPEED);
        host.tick(1);
        // At age 1 the hemisphere shows its base alpha, 0.095.
        assertEquals(0.095F, alpha(frame(0.0F).get(0)), 1e-4);
        host.tick(ticksToMax - 2);
        // After 10 ticks, a partial tick of 0.94 * 187.1 / 17.15 - 10, about 0.257, puts the
        // radius at 94 percent, halfway through the fade from 88 to 100 percent, so both the
        // hemisphere's and the ring's base alphas are halved.
        float nearlyFull = (0.94F * maxRadius) / SPEED - (ticksToMax - 1);
        assertEquals(0.095F * 0.5F, alpha(frame(nearlyFull).get(0)), 1e-3);
        assertEquals(0.30F * 0.5F, alpha(frame(nearlyFull).get(1)), 1e-3);
        // At age 11 the radius is full and the hemisphere's alpha has reached 0.
        host.tick(1);
        assertEquals(0.0F, alpha(frame(0.0F).get(0)), 1e-6);

        // The wave is dropped once its age times SPEED passes the full radius plus 70: 257.1 /
        // 17.15 floors to 14, so it is still drawn at age 14 and gone at age 15.
        int dropAge = (int) Math.floor((maxRadius + 70.0F) / SPEED) + 1;
        host.tick(dropAge - ticksToMax - 1);
        assertFalse(frame(0.0F).isEmpty());
        host.tick(1);
        assertTrue(frame(0.0F).isEmpty());
        host.tick(300);
    }

    @Test
    void whileDeafenedTheClientPlaysNoSound() {
        // soundsPlayed records what the client played; clearing it makes the counts below start
        // from zero.
        Minecraft.m_91087_().soundsPlayed.clear();
        host.level.m_6263_(null, 0, 64, 0, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 1.0F);
        assertEquals(List.of(SoundEvents.f_11913_), Minecraft.m_91087_().soundsPlayed);
        // During the 40-tick deafness the sound is not recorded; once it expires, sound is
        // recorded again.
        host.player.m_7292_(new MobEffectInstance(ModEffects.TEMPORARY_DEAFNESS.get(), 40, 0, false, true, true));
        host.level.m_6263_(null, 0, 64, 0, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 1.0F);
        assertEquals(1, Minecraft.m_91087_().soundsPlayed.size());
        host.tick(40);
        host.level.m_6263_(null, 0, 64, 0, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 1.0F);
        assertEquals(2, Minecraft.m_91087_().soundsPlayed.size());
    }

    @Test
    void theCreativeTabListsTheTwelveItemsWhoseTooltipsAndArmourComeFromTheModsContent() {
        // The expected tab order; the four armour pieces sit at indexes 8 to 11 in the order of
        // ArmorItem.Type's values, which the armour check below relies on.
        List<RegistryObject<Item>> order = List.of(ModItems.TNT_LINKER, ModItems.AREA_TNT_LINKER, ModItems.DETONATOR,
                ModItems.REMOTE_TRIGGER_ITEM, ModItems.BLAST_RESISTANT_BLOCK_ITEM, ModItems.BLAST_RESISTANT_DOOR_ITEM,
                ModItems.BLAST_RESISTANT_GLASS_ITEM, ModItems.BLAST_RESISTANT_GLASS_PANE_ITEM, ModItems.BLAST_HELMET,
                ModItems.BLAST_CHESTPLATE, ModItems.BLAST_LEGGINGS, ModItems.BLAST_BOOTS);
        var tab = ModCreativeTabs.MAIN.get();
        assertEquals(order.stream().map(RegistryObject::get).toList(), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals(ModItems.DETONATOR.get(), tab.getIconItem().m_41720_());
        assertEquals("Realistic TNT Physics", tab.getDisplayName().getString());

        for (RegistryObject<Item> item : order) {
            List<Component> tooltip = new ArrayList<>();
            item.get().m_7373_(new ItemStack(item.get()), null, tooltip, TooltipFlag.NORMAL);
            // A line starting with "tooltip." would be an unresolved translation key; only
            // REMOTE_TRIGGER_ITEM may have no tooltip at all.
            tooltip.forEach(line -> assertFalse(line.getString().startsWith("tooltip."), line.getString()));
            assertEquals(item != ModItems.REMOTE_TRIGGER_ITEM, !tooltip.isEmpty());
        }
        // For each piece, damage of durability - 1 leaves it whole and one more point breaks it,
        // running the callback and emptying the stack, so each durability matches
        // BlastArmorMaterial exactly.
        Stream.of(ArmorItem.Type.values()).forEach(type -> {
            int durability = BlastArmorMaterial.INSTANCE.m_266425_(type);
            ItemStack piece = new ItemStack(order.get(8 + type.ordinal()).get());
            boolean[] broken = {false};
            piece.m_41622_(durability - 1, host.player, player -> broken[0] = true);
            assertFalse(broken[0]);
            piece.m_41622_(1, host.player, player -> broken[0] = true);
            assertTrue(broken[0] && piece.isEmpty());
        });
    }

    /**
     * Clears the recorded buffers, renders one frame at the given partial tick and returns a copy,
     * so a later clear does not change the result.
     */
    private static List<BufferBuilder.RenderedBuffer> frame(float partialTick) {
        BufferUploader.DRAWN.clear();
        Minecraft.m_91087_().renderFrame(partialTick);
        return List.copyOf(BufferUploader.DRAWN);
    }

    /**
     * Top minus bottom y of the vertices; for the ground hemisphere this equals its radius.
     */
    private static double height(BufferBuilder.RenderedBuffer sphere) {
        return sphere.vertices().stream().mapToDouble(v -> v[1]).max().orElseThrow() - sphere.vertices().stream().mapToDouble(v -> v[1]).min().orElseThrow();
    }

    /**
     * Reads index 6 of the first vertex, taking that value as the whole buffer's alpha.
     */
    private static float alpha(BufferBuilder.RenderedBuffer buffer) {
        return buffer.vertices().get(0)[6];
    }
}
