/*
 * Declares the mod's five blocks in a deferred block register keyed by the mod id. Each entry
 * holds a supplier, so no block object exists until the register is attached to an event bus and
 * the block registry event runs. ModItems later reads these entries to build a matching block item
 * for each one.
 */
package com.belsaza.realistictntphysics.registry;

import com.belsaza.realistictntphysics.RealisticTntPhysics;
import com.belsaza.realistictntphysics.block.RemoteTriggerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, RealisticTntPhysics.MOD_ID);

    /**
     * Only this block uses a custom class; the other four reuse plain Block, DoorBlock, GlassBlock
     * and IronBarsBlock and differ only in their property chains.
     */
    public static final RegistryObject<Block> REMOTE_TRIGGER = BLOCKS.register("remote_trigger", () -> new RemoteTriggerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(3.5F, 8.0F).m_60999_()));
    /**
     * Block and door pass the pair 50.0F and 3600000.0F, while both glass variants pass 18.0F with
     * the same second value. All four barrier blocks set PushReaction.BLOCK, so pistons cannot
     * push them.
     */
    public static final RegistryObject<Block> BLAST_RESISTANT_BLOCK = BLOCKS.register("blast_resistant_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(50.0F, 3600000.0F).m_60918_(SoundType.f_56725_).m_60999_().m_278166_(PushReaction.BLOCK)));
    /**
     * The door also needs a BlockSetType as its second constructor argument, which none of the
     * other blocks take.
     */
    public static final RegistryObject<Block> BLAST_RESISTANT_DOOR = BLOCKS.register("blast_resistant_door", () -> new DoorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(50.0F, 3600000.0F).m_60918_(SoundType.f_56725_).m_60999_().m_60955_().m_278166_(PushReaction.BLOCK), BlockSetType.f_271132_));
    /**
     * Glass and pane share an identical property chain, including a predicate that returns false
     * for every state, level, position and entity type. Only the block class differs between them.
     */
    public static final RegistryObject<Block> BLAST_RESISTANT_GLASS = BLOCKS.register("blast_resistant_glass", () -> new GlassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(18.0F, 3600000.0F).m_60918_(SoundType.f_56744_).m_60999_().m_60955_().m_60922_((state, level, pos, entityType) -> false).m_278166_(PushReaction.BLOCK)));
    public static final RegistryObject<Block> BLAST_RESISTANT_GLASS_PANE = BLOCKS.register("blast_resistant_glass_pane", () -> new IronBarsBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(18.0F, 3600000.0F).m_60918_(SoundType.f_56744_).m_60999_().m_60955_().m_60922_((state, level, pos, entityType) -> false).m_278166_(PushReaction.BLOCK)));

    private ModBlocks() {
    }
}
