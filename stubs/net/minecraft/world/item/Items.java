// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42418_ = new Item(new Item.Properties());

    private Items() { }
}
