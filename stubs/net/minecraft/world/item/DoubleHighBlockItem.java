// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

// The item of a two-block-high block, such as a door.
public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Item.Properties properties) { super(block, properties); }
}
