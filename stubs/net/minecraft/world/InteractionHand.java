// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
