// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft;

public enum ChatFormatting { RED, YELLOW, GREEN, GOLD, AQUA, GRAY, DARK_GRAY, DARK_AQUA, BOLD }
