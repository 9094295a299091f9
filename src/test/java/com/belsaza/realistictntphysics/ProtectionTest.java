/*
 * Sets off one charge on f_50752_ ground among the mod's barrier blocks, two doors and armoured
 * entities, and checks what each stops. Four barriers ring the spot two blocks above the charge,
 * with an ordinary f_50058_ block on a diagonal between two of them. A closed and an open door
 * each stand between the charge and an entity. Three entities at the same distance wear nothing,
 * the full blast set or only the helmet, and their results are compared as fractions of what the
 * bare one received.
 */
package com.belsaza.realistictntphysics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModEffects;
import com.belsaza.realistictntphysics.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class ProtectionTest {
    private final Host host = new Host(Blocks.f_50752_);

    @Test
    void barriersAndAClosedDoorStandAndShieldWhileBlastArmourCutsDamageKnockbackAndDeafness() {
        List<Block> barriers = List.of(ModBlocks.BLAST_RESISTANT_BLOCK.get(), ModBlocks.BLAST_RESISTANT_GLASS.get(),
                ModBlocks.BLAST_RESISTANT_GLASS_PANE.get(), ModBlocks.BLAST_RESISTANT_DOOR.get());
        // Each barrier sits one step from (0, 66, 3) in one of the four horizontal directions, two
        // blocks above the charge.
        List<BlockPos> near = List.of(new BlockPos(1, 66, 3), new BlockPos(0, 66, 4), new BlockPos(0, 66, 2), new BlockPos(-1, 66, 3));
        for (int i = 0; i < barriers.size(); i++) {
            host.set(barriers.get(i), near.get(i));
        }
        // (1, 66, 4) touches two barriers but is an ordinary block, and it must be destroyed.
        host.set(Blocks.f_50058_, new BlockPos(1, 66, 4));
        host.set(ModBlocks.BLAST_RESISTANT_DOOR.get(), new BlockPos(0, 64, -4), new BlockPos(0, 65, -4));
        // Both halves of this door have f_61446_ set; it stands between the charge and
        // behindOpenDoor, 21 blocks west, while the closed door stands between the charge and
        // behindClosedDoor, 22 blocks north.
        for (BlockPos pos : List.of(new BlockPos(-6, 64, 3), new BlockPos(-6, 65, 3))) {
            host.level.m_7731_(pos, ModBlocks.BLAST_RESISTANT_DOOR.get().m_49966_().m_61124_(BlockStateProperties.f_61446_, true), 3);
        }
        LivingEntity behindClosedDoor = host.add(new LivingEntity(host.level, 0.5, 64, -18.5));
        LivingEntity behindOpenDoor = host.add(new LivingEntity(host.level, -20.5, 64, 3.5));
        // The three armour subjects are each sqrt(70^2 + 70^2), about 99 blocks, from the charge,
        // so one wave reaches all of them in the same tick.
        LivingEntity bare = host.add(new LivingEntity(host.level, 70.5, 64, 73.5));
        LivingEntity fullSet = host.add(new LivingEntity(host.level, -69.5, 64, 73.5));
        LivingEntity helmetOnly = host.add(new LivingEntity(host.level, 70.5, 64, -66.5));
        fullSet.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BLAST_HELMET.get()));
        fullSet.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.BLAST_CHESTPLATE.get()));
        fullSet.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.BLAST_LEGGINGS.get()));
        fullSet.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.BLAST_BOOTS.get()));
        helmetOnly.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BLAST_HELMET.get()));

        host.set(Blocks.f_50077_, new BlockPos(0, 64, 3));
        host.level.igniteTnt(new BlockPos(0, 64, 3), null);
        // Ticks until the bare entity is first hurt, at most 100 ticks, so losses and speeds are
        // read before anything else changes them.
        for (int i = 0; i < 100 && bare.getHealth() == 20.0F; i++) {
            host.tick(1);
        }
        float raw = 20.0F - bare.getHealth();
        double push = bare.m_20184_().m_82553_();
        assertTrue(raw > 1.0F && push > 0.1);
        // The full set takes 8 percent of the damage and 15 percent of the push and gets no
        // deafness; the helmet alone takes 82 and 85 percent.
        assertEquals(raw * 0.08, 20.0F - fullSet.getHealth(), 1e-3);
        assertEquals(push * 0.15, fullSet.m_20184_().m_82553_(), 1e-6);
        assertEquals(raw * 0.82, 20.0F - helmetOnly.getHealth(), 1e-3);
        assertEquals(push * 0.85, helmetOnly.m_20184_().m_82553_(), 1e-6);
        MobEffectInstance deafness = bare.getEffect(ModEffects.TEMPORARY_DEAFNESS.get());
        assertNull(fullSet.getEffect(ModEffects.TEMPORARY_DEAFNESS.get()));
        // The helmet cuts deafness to 35 percent of the bare duration, never under 20 ticks: 200
        // ticks become 70.
        assertEquals(Math.max(20, Math.round(deafness.getDuration() * 0.35)), helmetOnly.getEffect(ModEffects.TEMPORARY_DEAFNESS.get()).getDuration());
        // Each struck piece loses one point of durability; the boots and the helmet are checked.
        assertEquals(1, fullSet.m_6844_(EquipmentSlot.FEET).getDamageValue());
        assertEquals(1, helmetOnly.m_6844_(EquipmentSlot.HEAD).getDamageValue());

        host.tick(300);
        // After the blast every barrier stands and the diagonal block is gone; the closed door
        // leaves its entity unhurt and unmoved, while the open one lets damage through.
        for (int i = 0; i < barriers.size(); i++) {
            assertTrue(host.is(near.get(i), barriers.get(i)));
        }
        assertTrue(host.is(new BlockPos(1, 66, 4), Blocks.f_50016_));
        assertEquals(20.0F, behindClosedDoor.getHealth());
        assertEquals(0.0, behindClosedDoor.m_20184_().m_82553_());
        assertTrue(behindOpenDoor.getHealth() < 20.0F);
    }
}
