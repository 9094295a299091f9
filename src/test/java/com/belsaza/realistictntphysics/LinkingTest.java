/*
 * Checks the two linker items and the saved link data: selecting TNT one by one and committing it,
 * linking every TNT in a cuboid, the refusals and limits for what cannot be linked, and how
 * registered groups survive a reload and are handed out. Each test uses a fresh Host and reads
 * results from the player's last chat message and from TntLinkSavedData. Charges are reported at
 * 1.6 t per TNT, so 3 TNT read 4.8 t and 4 read 6.4 t.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsaza.realistictntphysics.registry.ModItems;
import com.belsaza.realistictntphysics.saved.TntLinkSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.LongStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class LinkingTest {
    private final Host host = new Host();
    private final BlockPos a = new BlockPos(0, 64, 3);
    private final BlockPos b = new BlockPos(1, 64, 3);
    private final BlockPos c = new BlockPos(2, 64, 3);
    private final BlockPos ground = new BlockPos(0, 63, 0);

    @Test
    void tntLinkerSelectsTntAndCommitsThemAsOneGroup() {
        host.set(Blocks.f_50077_, a, b, c);
        Item linker = ModItems.TNT_LINKER.get();
        ItemStack stack = host.hold(linker);
        // A sneaking use on TNT starts a selection; plain uses add to it.
        host.useOn(a, true);
        assertEquals("TNT selection started at 0, 64, 3", host.lastMessage());
        host.useOn(b, false);
        host.useOn(c, false);
        assertEquals("TNT added: 3 selected (4.8 t)", host.lastMessage());
        // m_5812_ is true while a selection is held and false once it is committed.
        assertTrue(linker.m_5812_(stack));
        assertEquals("Selected: 3 TNT (4.8 t)", tooltip(linker, stack).get(2));

        // A sneaking use on a block that is not TNT commits the selection.
        host.useOn(ground, true);
        assertEquals("Linked 3 TNT into one charge of 4.8 t", host.lastMessage());
        assertFalse(linker.m_5812_(stack));
        // consumeGroupAt from any member returns the whole group, in selection order.
        assertEquals(List.of(a, b, c), TntLinkSavedData.get(host.level).consumeGroupAt(b));
    }

    @Test
    void tntLinkerCommitsInTheAirOnlyTheTntStillStandingAndRefusesWhatItCannotLink() {
        host.set(Blocks.f_50077_, a, b);
        Item linker = ModItems.TNT_LINKER.get();
        ItemStack stack = host.hold(linker);
        host.useOn(a, true);
        host.useOn(b, false);
        // b is removed before the commit in the air, so only a is linked: 1 TNT, 1.6 t.
        host.set(Blocks.f_50016_, b);
        useInAir(linker);
        assertEquals("Linked 1 TNT into one charge of 1.6 t", host.lastMessage());

        host.useOn(a, true);
        host.set(Blocks.f_50016_, a);
        // With its only TNT gone, the commit is refused.
        useInAir(linker);
        assertEquals("No selected TNT is left to link", host.lastMessage());

        host.set(Blocks.f_50077_, a);
        host.useOn(a, true);
        // The same stack, whose selection was made in the overworld, is used in the nether; that
        // use clears the selection instead of adding to it.
        ServerPlayer inNether = new ServerPlayer(host.nether, 0.5, 64, 0.5);
        inNether.setItemSlot(EquipmentSlot.MAINHAND, stack);
        host.nether.m_7731_(a, Blocks.f_50077_.m_49966_(), 3);
        linker.m_6225_(new UseOnContext(inNether, InteractionHand.MAIN_HAND, a));
        assertEquals("The selection was in another dimension and has been cleared", inNether.messages.get(0).getString());
        assertFalse(linker.m_5812_(stack));

        host.useOn(a, true);
        // Replaces the stored selection with 40,960 packed positions, the most allowed, so adding
        // b is refused.
        stack.m_41783_().m_128365_("SelectedTnt", new LongArrayTag(LongStream.range(0, 40_960).map(i -> new BlockPos((int) i, 100, 0).m_121878_()).toArray()));
        host.set(Blocks.f_50077_, b);
        host.useOn(b, false);
        assertEquals("Selection full: at most 40960 TNT", host.lastMessage());
    }

    @Test
    void areaLinkerLinksEveryTntInTheCuboidAsOneGroup() {
        host.set(Blocks.f_50077_, a, b, c, new BlockPos(2, 66, 0));
        host.set(Blocks.f_50077_, new BlockPos(3, 64, 3));
        host.hold(ModItems.AREA_TNT_LINKER.get());
        // With no point set, a plain use sets point one, and the second use completes the cuboid.
        host.useOn(new BlockPos(0, 63, 0), false);
        assertEquals("Point one set at 0, 63, 0; use on the opposite corner", host.lastMessage());
        host.useOn(new BlockPos(2, 70, 3), false);
        // The cuboid from (0, 63, 0) to (2, 70, 3) holds a, b, c and (2, 66, 0); (3, 64, 3) lies
        // outside at x 3.
        assertEquals("Linked 4 TNT into one charge of 6.4 t between 0, 63, 0 and 2, 70, 3", host.lastMessage());
        assertEquals(4, TntLinkSavedData.get(host.level).consumeGroupAt(a).size());
    }

    @Test
    void areaLinkerRefusesWhatItCannotScanOrLink() {
        Item linker = ModItems.AREA_TNT_LINKER.get();
        ItemStack stack = host.hold(linker);
        // 2001 by 1 by 2000 is 4,002,000 blocks, over the limit.
        assertEquals("The area is too large: 4,002,000 blocks (at most 4,000,000)", areaLink(new BlockPos(0, 0, 0), new BlockPos(2000, 0, 1999)));
        // x 0 to 200 spans chunks 0 to 12; the message names chunk 9, which holds x 144 to 159.
        assertEquals("Chunk 9, 0 of the area is not loaded", areaLink(new BlockPos(0, 64, 0), new BlockPos(200, 64, 0)));
        assertEquals("No TNT in the area", areaLink(new BlockPos(0, 64, 0), new BlockPos(5, 66, 5)));

        host.useOn(a, false);
        assertEquals("Point one set at 0, 64, 3; use on the opposite corner", host.lastMessage());
        // A sneaking use in the air drops point one.
        useInAir(linker);
        assertEquals("Area selection cleared", host.lastMessage());
        assertFalse(linker.m_5812_(stack));

        host.useOn(a, false);
        // A sneaking use replaces point one even when one is already set.
        host.useOn(b, true);
        assertEquals("Point one set at 1, 64, 3; use on the opposite corner", host.lastMessage());
        ServerPlayer inNether = new ServerPlayer(host.nether, 0.5, 64, 0.5);
        inNether.setItemSlot(EquipmentSlot.MAINHAND, stack);
        linker.m_6225_(new UseOnContext(inNether, InteractionHand.MAIN_HAND, c));
        assertEquals("Point one was in another dimension and has been cleared", inNether.messages.get(0).getString());

        // The requested span, 100 by 4001 by 100, is 40,010,000 blocks, yet the link succeeds and
        // finds TNT at both y -64 and y 319, so the size check does not count the requested height
        // in full.
        host.set(Blocks.f_50077_, new BlockPos(50, -64, 50), new BlockPos(50, 319, 50));
        assertEquals("Linked 2 TNT into one charge of 3.2 t between 0, -2000, 0 and 99, 2000, 99",
                areaLink(new BlockPos(0, -2000, 0), new BlockPos(99, 2000, 99)));

        // 64 by 64 by 11 is 45,056 TNT; counting stops one past the limit, reported as 40961 or
        // more.
        for (int x = 0; x < 64; x++) {
            for (int z = 0; z < 64; z++) {
                for (int y = 64; y < 75; y++) {
                    host.set(Blocks.f_50077_, new BlockPos(x, y, z));
                }
            }
        }
        assertEquals("Too many TNT in the area: 40961 or more (at most 40960)", areaLink(new BlockPos(0, 64, 0), new BlockPos(63, 74, 63)));
    }

    @Test
    void savedLinksSurviveAReloadAndEachPositionBelongsToOneGroupHandedOutOnce() {
        TntLinkSavedData links = TntLinkSavedData.get(host.level);
        // b is registered in both groups; after the reload the later group owns it, leaving a on
        // its own.
        links.registerGroup(List.of(a, b));
        links.registerGroup(List.of(b, c));
        host.level.m_8895_().saveAndReload();
        TntLinkSavedData reloaded = TntLinkSavedData.get(host.level);

        assertEquals(List.of(a), reloaded.consumeGroupAt(a));
        assertEquals(List.of(b, c), reloaded.consumeGroupAt(c));
        // Once c's group has been consumed, c comes back as a group of its own.
        assertEquals(List.of(c), reloaded.consumeGroupAt(c));
    }

    private String areaLink(BlockPos first, BlockPos second) {
        // A sneaking use on the first corner always sets point one; the plain use on the second
        // links.
        host.useOn(first, true);
        host.useOn(second, false);
        return host.lastMessage();
    }

    private void useInAir(Item item) {
        host.player.setShiftKeyDown(true);
        item.m_7203_(host.level, host.player, InteractionHand.MAIN_HAND);
    }

    private static List<String> tooltip(Item item, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
