/*
 * Checks the detonator item, its screen and the remote trigger block: linking by a sneaking use on
 * a trigger, the red button firing the trigger, which lights the TNT next to it and stays powered
 * for twenty ticks, and the messages when no signal can be sent. The item is used on a separate
 * client Level to open DetonatorScreen, while the detonation and its messages happen in the Host's
 * server world.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsaza.realistictntphysics.block.RemoteTriggerBlock;
import com.belsaza.realistictntphysics.client.DetonatorScreen;
import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RemoteDetonationTest {
    private final Host host = new Host();
    /**
     * Used only to open the detonator's screen.
     */
    private final Level client = new Level(true, Level.OVERWORLD, 64, Blocks.f_50069_, 8);
    private final Item detonator = ModItems.DETONATOR.get();
    private final BlockPos trigger = new BlockPos(5, 64, 5);

    @Test
    void theScreensRedButtonPowersTheLinkedTriggerWhichLightsTheTntBesideItForTwentyTicks() {
        host.set(ModBlocks.REMOTE_TRIGGER.get(), trigger);
        host.set(Blocks.f_50077_, new BlockPos(6, 64, 5));
        ItemStack stack = host.hold(detonator);
        // A plain use on the trigger and a sneaking use on another block both pass; only a
        // sneaking use on a trigger links and returns CONSUME.
        assertEquals(InteractionResult.PASS, host.useOn(trigger, false));
        assertEquals(InteractionResult.PASS, host.useOn(new BlockPos(0, 63, 0), true));
        assertEquals(InteractionResult.CONSUME, host.useOn(trigger, true));
        assertEquals("Detonator linked to the remote trigger at 5, 64, 5", host.lastMessage());
        assertTrue(detonator.m_5812_(stack));
        List<Component> tooltip = new ArrayList<>();
        detonator.m_7373_(stack, null, tooltip, TooltipFlag.NORMAL);
        assertEquals("Linked to 5, 64, 5", tooltip.get(2).getString());

        // The screen shows title, link target and button label, and closes after the press.
        assertEquals(List.of("Remote Detonator", "Linked to 5, 64, 5", "DETONATE"), openAndPress());
        assertNull(Minecraft.m_91087_().screen);
        assertEquals("Detonation signal sent!", host.lastMessage());
        // The TNT beside the trigger has become one primed entity.
        assertTrue(host.is(new BlockPos(6, 64, 5), Blocks.f_50016_));
        assertEquals(1, host.entities(PrimedTnt.class).size());
        assertTrue(host.level.m_8055_(trigger).m_61143_(RemoteTriggerBlock.POWERED));
        // POWERED stays true through 19 ticks and is cleared on the 20th.
        host.tick(19);
        assertTrue(host.level.m_8055_(trigger).m_61143_(RemoteTriggerBlock.POWERED));
        host.tick(1);
        assertEquals(false, host.level.m_8055_(trigger).m_61143_(RemoteTriggerBlock.POWERED));
        // Discards the primed entity before it can go off.
        host.entities(PrimedTnt.class).forEach(Entity::discard);
    }

    @Test
    void anUnlinkedDetonatorOrAMissingOrUnloadedTriggerSendsNoSignal() {
        host.hold(detonator);
        assertEquals(List.of("Remote Detonator", "Not linked", "DETONATE"), openAndPress());
        assertEquals("The detonator is not linked to a remote trigger", host.lastMessage());

        host.set(ModBlocks.REMOTE_TRIGGER.get(), trigger);
        host.useOn(trigger, true);
        // The link remains after the trigger is removed, and pressing then reports it missing.
        host.set(Blocks.f_50016_, trigger);
        openAndPress();
        assertEquals("The linked remote trigger is missing or not loaded", host.lastMessage());

        // x 200 lies in chunk 12, beyond chunk 9, which LinkingTest's area scan already reports as
        // not loaded; the link is still made, and pressing gets the same refusal.
        BlockPos unloaded = new BlockPos(200, 64, 0);
        host.set(ModBlocks.REMOTE_TRIGGER.get(), unloaded);
        host.useOn(unloaded, true);
        openAndPress();
        assertEquals("The linked remote trigger is missing or not loaded", host.lastMessage());
    }

    /** Uses the detonator on the client, draws its screen, presses the red button; returns the screen's texts. */
    private List<String> openAndPress() {
        // Using the item on the client level sets Minecraft's screen to a DetonatorScreen.
        detonator.m_7203_(client, host.player, InteractionHand.MAIN_HAND);
        DetonatorScreen screen = assertInstanceOf(DetonatorScreen.class, Minecraft.m_91087_().screen);
        GuiGraphics graphics = new GuiGraphics();
        // Rendering fills graphics.strings with the drawn texts before the first renderable, the
        // red button, is pressed.
        screen.m_88315_(graphics, 0, 0, 0.0F);
        screen.renderables.get(0).m_5691_();
        return graphics.strings;
    }
}
