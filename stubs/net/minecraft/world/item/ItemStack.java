// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this.item = (Item) item;
        this.count = item == null ? 0 : 1;
    }

    public Item m_41720_() { return item; }
    public boolean isEmpty() { return count <= 0; }
    public boolean m_150930_(Item other) { return !isEmpty() && item == other; }
    public CompoundTag m_41783_() { return tag; }
    public int getDamageValue() { return damage; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    // Wears the stack by amount against its item's max damage; at the max it breaks.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item == null || item.maxDamage <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            count = 0;
            damage = 0;
        }
    }
}
