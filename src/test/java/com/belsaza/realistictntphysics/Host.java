/*
 * Sets up a single-player world for the other tests to act on. The mod is loaded once per run;
 * each Host then creates its own server with an overworld and a nether, and a player in the
 * overworld who is also the client's player. Tests place blocks with set, act through hold and
 * useOn, read state with is, entities and lastMessage, and advance time with tick, which keeps
 * server and client in step.
 */
package com.belsaza.realistictntphysics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Single-player through the stand-in host: the mod loaded once as the example loads it, and a fresh superflat world. */
final class Host {
    static {
        // Runs once, on first use of Host, so every test in the run shares one loaded mod; a
        // failure surfaces as ExceptionInInitializerError, and Host cannot be used after that.
        try {
            FMLJavaModLoadingContext.loadMod(RealisticTntPhysics.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level;
    final ServerLevel nether;
    final ServerPlayer player;

    Host() {
        this(Blocks.f_50069_);
    }

    /** A world whose ground is the given block: bedrock gives a blast nothing to break but what a test sets. */
    Host(Block ground) {
        // Both dimensions get the same ground; the nether lets tests use an item in a second
        // dimension.
        level = server.createLevel(Level.OVERWORLD, 64, ground, 8);
        nether = server.createLevel(Level.NETHER, 64, ground, 8);
        player = new ServerPlayer(level, 0.5, 64, 0.5);
        level.addFreshEntity(player);
        // Hands this player to the client, so client-side effects such as deafness and the
        // detonator screen act on it.
        Minecraft.m_91087_().f_91074_ = player;
    }

    ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        // Returns the stack as placed, so tests can inspect or edit the held item's data.
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    InteractionResult useOn(BlockPos pos, boolean sneaking) {
        // Sneaking stays set after the call, so it also applies to later actions until changed.
        player.setShiftKeyDown(sneaking);
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
    }

    void set(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) {
            level.m_7731_(pos, block.m_49966_(), 3);
        }
    }

    boolean is(BlockPos pos, Block block) { return level.m_8055_(pos).m_60713_(block); }

    /**
     * Expects the player to have received at least one message.
     */
    String lastMessage() { return player.messages.get(player.messages.size() - 1).getString(); }

    <T extends Entity> T add(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    <T extends Entity> List<T> entities(Class<T> type) {
        List<T> found = new ArrayList<>();
        level.m_8583_().forEach(entity -> {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        });
        return found;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server first, then client, so each client tick sees the server's changes from the
            // same tick.
            server.tick();
            Minecraft.m_91087_().tick();
        }
    }
}
