// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.nbt;

public record LongArrayTag(long[] values) implements Tag { }
