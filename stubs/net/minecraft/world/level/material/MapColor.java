// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283869_ = new MapColor();
}
