/*
 * Relies on DoubleHighBlockItem to place the two-high door, and only adds a single fixed grey
 * tooltip line translated from the blast door's key.
 */
package com.belsaza.realistictntphysics.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Item of the blast door: places it as vanilla door items do. */
public final class BlastDoorItem extends DoubleHighBlockItem {
    public BlastDoorItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The key is fixed here, unlike BlastBarrierBlockItem, which takes its key from its
        // constructor.
        tooltip.add(Component.m_237115_("tooltip.realistictntphysics.blast_door").m_130940_(ChatFormatting.GRAY));
    }
}
