// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final ResourceKey<Block> BLOCKS = Registries.key("block");
    public static final ResourceKey<Item> ITEMS = Registries.key("item");
    public static final ResourceKey<MobEffect> MOB_EFFECTS = Registries.key("mob_effect");

    private ForgeRegistries() { }
}
