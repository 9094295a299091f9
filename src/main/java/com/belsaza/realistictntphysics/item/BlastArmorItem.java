/*
 * Armor item that passes its material, slot and properties unchanged to ArmorItem and adds two
 * fixed translated lines to the list given to m_7373_.
 */
package com.belsaza.realistictntphysics.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class BlastArmorItem extends ArmorItem {
    public BlastArmorItem(ArmorMaterial material, ArmorItem.Type slot, Item.Properties properties) {
        super(material, slot, properties);
    }

    /**
     * The stack, level and flag arguments are never read, so every stack gets the same two lines,
     * appended in order: grey first, dark aqua second, after anything already in the list.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.blast_armor.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.blast_armor.2").m_130940_(ChatFormatting.DARK_AQUA));
    }
}
