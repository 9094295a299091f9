// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random { }
