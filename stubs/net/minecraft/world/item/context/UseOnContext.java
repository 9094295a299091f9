// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A player's use of the item in a hand on the block at a position, in the player's level.
public record UseOnContext(Player m_43723_, InteractionHand hand, BlockPos m_8083_) {
    public Level m_43725_() { return m_43723_.level(); }
    public ItemStack m_43722_() { return m_43723_.m_21120_(hand); }
}
