// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level;

public interface ItemLike { }
