/*
 * Static helpers that decide how strongly a blast reaches a living entity. isShielded walks the
 * block cells on the line from the blast to the target and tests each with isBlastBarrier. The
 * damage, knockback and deafness scaling depend on how many blast armor pieces armorPieceCount
 * finds, and damageArmor wears down worn BlastArmorItem pieces.
 */
package com.belsaza.realistictntphysics.physics;

import com.belsaza.realistictntphysics.item.BlastArmorItem;
import com.belsaza.realistictntphysics.registry.ModBlocks;
import com.belsaza.realistictntphysics.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public final class BlastProtection {
    private BlastProtection() {
    }

    /**
     * The three blast-resistant blocks always count as barriers, while the door counts only when
     * the property it tests is false.
     */
    public static boolean isBlastBarrier(final BlockState state) {
        if (state.m_60713_(ModBlocks.BLAST_RESISTANT_BLOCK.get())) {
            return true;
        }
        if (state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS.get())) {
            return true;
        }
        if (state.m_60713_(ModBlocks.BLAST_RESISTANT_GLASS_PANE.get())) {
            return true;
        }
        // A blast door only shields while closed
        return state.m_60713_(ModBlocks.BLAST_RESISTANT_DOOR.get()) && !state.m_61143_(BlockStateProperties.f_61446_);
    }

    /** Walks the block grid along the line from the blast to the target and reports whether a barrier lies in between. */
    public static boolean isShielded(final Level level, final Vec3 blastCenter, final Vec3 target) {
        // Both endpoints are floored to their containing block cells, which the walk moves
        // between.
        int x = Mth.m_14107_(blastCenter.f_82479_);
        int y = Mth.m_14107_(blastCenter.f_82480_);
        int z = Mth.m_14107_(blastCenter.f_82481_);
        final int endX = Mth.m_14107_(target.f_82479_);
        final int endY = Mth.m_14107_(target.f_82480_);
        final int endZ = Mth.m_14107_(target.f_82481_);
        final double dx = target.f_82479_ - blastCenter.f_82479_;
        final double dy = target.f_82480_ - blastCenter.f_82480_;
        final double dz = target.f_82481_ - blastCenter.f_82481_;
        // The step per axis is -1, 0 or +1 from comparing cells, so an axis where both points
        // share a cell never steps.
        final int stepX = Integer.compare(endX, x);
        final int stepY = Integer.compare(endY, y);
        final int stepZ = Integer.compare(endZ, z);
        // t runs from 0 at the blast to 1 at the target, and tDelta is the share of t needed to
        // cross one whole cell on that axis.
        final double tDeltaX = stepX == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dx);
        final double tDeltaY = stepY == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dy);
        final double tDeltaZ = stepZ == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dz);
        double tMaxX = initialTMax(blastCenter.f_82479_, x, dx, stepX);
        double tMaxY = initialTMax(blastCenter.f_82480_, y, dy, stepY);
        double tMaxZ = initialTMax(blastCenter.f_82481_, z, dz, stepZ);
        // Each iteration moves one axis by one cell, so the walk needs exactly the Manhattan cell
        // distance plus 4 spare steps. For (0,0,0) to (3,1,0), that is 4 + 4 = 8.
        final int maxSteps = Math.abs(endX - x) + Math.abs(endY - y) + Math.abs(endZ - z) + 4;
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int steps = 0; steps < maxSteps; steps++) {
            // The start cell is never tested. The target cell is tested when it is entered, before
            // this check ends the walk.
            if (x == endX && y == endY && z == endZ) {
                return false;
            }
            // The axis whose next boundary comes first advances, and ties are broken in X, then Y,
            // then Z order.
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
            cursor.m_122178_(x, y, z);
            // Cells failing the m_46805_ check are skipped instead of being read.
            if (level.m_46805_(cursor) && isBlastBarrier(level.m_8055_(cursor))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the t at which the line first crosses a cell boundary on one axis. Starting at 2.3 in
     * cell 2 with delta 4 gives (3 - 2.3) / 4 = 0.175; with delta -4 the boundary is 2, giving (2
     * - 2.3) / -4 = 0.075.
     */
    private static double initialTMax(final double start, final int cell, final double delta, final int step) {
        if (step == 0 || delta == 0.0D) {
            return Double.POSITIVE_INFINITY;
        }
        final double boundary = step > 0 ? cell + 1.0D : cell;
        return (boundary - start) / delta;
    }

    public static int armorPieceCount(final LivingEntity living) {
        int count = 0;
        if (living.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.BLAST_HELMET.get())) {
            count++;
        }
        if (living.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.BLAST_CHESTPLATE.get())) {
            count++;
        }
        if (living.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.BLAST_LEGGINGS.get())) {
            count++;
        }
        if (living.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.BLAST_BOOTS.get())) {
            count++;
        }
        return count;
    }

    public static boolean hasBlastHelmet(final LivingEntity living) {
        return living.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.BLAST_HELMET.get());
    }

    public static boolean hasFullSet(final LivingEntity living) {
        return armorPieceCount(living) == 4;
    }

    public static double damageMultiplier(final LivingEntity living) {
        final int pieces = armorPieceCount(living);
        // Pieces 0 to 3 give 1.0, 0.82, 0.64 and 0.46, and a full set drops sharply to 0.08.
        if (pieces == 4) {
            return 0.08D;
        }
        return Math.max(0.28D, 1.0D - pieces * 0.18D);
    }

    public static double knockbackMultiplier(final LivingEntity living) {
        final int pieces = armorPieceCount(living);
        // Pieces 0 to 3 give 1.0, 0.85, 0.70 and 0.55, and a full set gives 0.15.
        if (pieces == 4) {
            return 0.15D;
        }
        return Math.max(0.4D, 1.0D - pieces * 0.15D);
    }

    /**
     * A full set removes deafness, a lone helmet cuts it to 35% with a 20 minimum, and anything
     * else keeps it. With the helmet, 200 becomes 70 and 40 becomes 20, since 14 is below the
     * minimum.
     */
    public static int deafnessDuration(final LivingEntity living, final int originalDuration) {
        if (hasFullSet(living)) {
            return 0;
        }
        if (hasBlastHelmet(living)) {
            return Math.max(20, (int) Math.round(originalDuration * 0.35D));
        }
        return originalDuration;
    }

    public static void damageArmor(final LivingEntity living, final int durabilityDamage) {
        // Every slot is tried; damagePiece skips any stack that is not a BlastArmorItem.
        damagePiece(living, EquipmentSlot.HEAD, durabilityDamage);
        damagePiece(living, EquipmentSlot.CHEST, durabilityDamage);
        damagePiece(living, EquipmentSlot.LEGS, durabilityDamage);
        damagePiece(living, EquipmentSlot.FEET, durabilityDamage);
    }

    private static void damagePiece(final LivingEntity living, final EquipmentSlot slot, final int amount) {
        final ItemStack stack = living.m_6844_(slot);
        if (!(stack.m_41720_() instanceof BlastArmorItem)) {
            return;
        }
        // The callback receives the slot, so the break handling refers to the same piece that took
        // the damage.
        stack.m_41622_(amount, living, entity -> entity.m_21166_(slot));
    }
}
