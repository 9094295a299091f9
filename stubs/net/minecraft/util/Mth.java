// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.util;

public final class Mth {
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static int m_14165_(double value) { return (int) Math.ceil(value); }

    private Mth() { }
}
