/*
 * Defines a single armour material as an enum singleton; every method returns a fixed value,
 * either for the material as a whole or per armour piece, and the name method prefixes the mod id
 * to give a namespaced id.
 */
package com.belsaza.realistictntphysics.armor;

import com.belsaza.realistictntphysics.RealisticTntPhysics;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/** Armour material of the blast-resistant armour set. */
public enum BlastArmorMaterial implements ArmorMaterial {
    INSTANCE;

    /**
     * Per-piece base values are scaled by this, e.g. a chestplate gets 16 × 55 = 880 and boots 13
     * × 55 = 715.
     */
    private static final int DURABILITY_MULTIPLIER = 55;

    @Override public int m_266425_(final ArmorItem.Type type) {
        // The switch covers all four ArmorItem.Type constants, so it needs no default branch.
        return switch (type) {
            case BOOTS -> 13 * DURABILITY_MULTIPLIER;
            case LEGGINGS -> 15 * DURABILITY_MULTIPLIER;
            case CHESTPLATE -> 16 * DURABILITY_MULTIPLIER;
            case HELMET -> 11 * DURABILITY_MULTIPLIER;
        };
    }

    @Override public int m_7366_(final ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 4;
            case LEGGINGS -> 7;
            case CHESTPLATE -> 9;
            case HELMET -> 4;
        };
    }

    @Override public int m_6646_() {
        return 12;
    }

    @Override public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42418_);
    }

    @Override public String m_6082_() {
        // Yields "realistictntphysics:blast_resistant".
        return RealisticTntPhysics.MOD_ID + ":blast_resistant";
    }

    @Override public float m_6651_() {
        return 4.0F;
    }

    @Override public float m_6649_() {
        return 0.15F;
    }
}
