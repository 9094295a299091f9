// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(); }
}
