/*
 * A block item that adds one grey, translated tooltip line whose language key is chosen when the
 * item is constructed, so one class can serve several blocks.
 */
package com.belsaza.realistictntphysics.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Item of the blast-resistant block, glass and pane: a block item with one tooltip line of its own. */
public final class BlastBarrierBlockItem extends BlockItem {
    private final String tooltipKey;

    public BlastBarrierBlockItem(Block block, Item.Properties properties, String tooltipKey) {
        super(block, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Appends to the list it is given rather than replacing it. The key is translated, so a
        // key missing from the language file shows as the key itself.
        tooltip.add(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.GRAY));
    }
}
