// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties);
        this.maxDamage = material.m_266425_(type);
    }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
