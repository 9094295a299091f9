/*
 * Declares every item of the mod in one deferred item register: three hand tools, a block item for
 * each of the five blocks in ModBlocks, and four armor pieces. Block items call get() on their
 * block inside the supplier, so the lookup waits until the item itself is constructed. Forge fills
 * the block registry before the item registry, which is what makes this order work.
 * ModCreativeTabs reads these entries to fill its tab.
 */
package com.belsaza.realistictntphysics.registry;

import com.belsaza.realistictntphysics.RealisticTntPhysics;
import com.belsaza.realistictntphysics.armor.BlastArmorMaterial;
import com.belsaza.realistictntphysics.item.AreaTntLinkerItem;
import com.belsaza.realistictntphysics.item.BlastArmorItem;
import com.belsaza.realistictntphysics.item.BlastBarrierBlockItem;
import com.belsaza.realistictntphysics.item.BlastDoorItem;
import com.belsaza.realistictntphysics.item.DetonatorItem;
import com.belsaza.realistictntphysics.item.TntLinkerItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, RealisticTntPhysics.MOD_ID);

    /**
     * The three tool items each pass 1 to the same property call, a setting no other item here
     * uses.
     */
    public static final RegistryObject<Item> TNT_LINKER = ITEMS.register("tnt_linker", () -> new TntLinkerItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> AREA_TNT_LINKER = ITEMS.register("area_tnt_linker", () -> new AreaTntLinkerItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DETONATOR = ITEMS.register("detonator", () -> new DetonatorItem(new Item.Properties().m_41487_(1)));
    /**
     * Only the remote trigger uses a plain BlockItem. It shares the name remote_trigger with its
     * block, which does not clash because blocks and items live in separate registries.
     */
    public static final RegistryObject<Item> REMOTE_TRIGGER_ITEM = ITEMS.register("remote_trigger", () -> new BlockItem(ModBlocks.REMOTE_TRIGGER.get(), new Item.Properties()));
    /**
     * Barrier block items take a string key as their third argument. Glass and pane both pass the
     * blast_glass key, while the solid block passes its own blast_block key.
     */
    public static final RegistryObject<Item> BLAST_RESISTANT_BLOCK_ITEM = ITEMS.register("blast_resistant_block", () -> new BlastBarrierBlockItem(ModBlocks.BLAST_RESISTANT_BLOCK.get(), new Item.Properties().m_41486_(), "tooltip.realistictntphysics.blast_block"));
    /**
     * The door uses its own item class and takes no key string.
     */
    public static final RegistryObject<Item> BLAST_RESISTANT_DOOR_ITEM = ITEMS.register("blast_resistant_door", () -> new BlastDoorItem(ModBlocks.BLAST_RESISTANT_DOOR.get(), new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BLAST_RESISTANT_GLASS_ITEM = ITEMS.register("blast_resistant_glass", () -> new BlastBarrierBlockItem(ModBlocks.BLAST_RESISTANT_GLASS.get(), new Item.Properties().m_41486_(), "tooltip.realistictntphysics.blast_glass"));
    public static final RegistryObject<Item> BLAST_RESISTANT_GLASS_PANE_ITEM = ITEMS.register("blast_resistant_glass_pane", () -> new BlastBarrierBlockItem(ModBlocks.BLAST_RESISTANT_GLASS_PANE.get(), new Item.Properties().m_41486_(), "tooltip.realistictntphysics.blast_glass"));

    /**
     * All four armor pieces share BlastArmorMaterial.INSTANCE and the same property call as the
     * barrier items; only the ArmorItem.Type passed differs.
     */
    public static final RegistryObject<Item> BLAST_HELMET = ITEMS.register("blast_helmet", () -> new BlastArmorItem(BlastArmorMaterial.INSTANCE, ArmorItem.Type.HELMET, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BLAST_CHESTPLATE = ITEMS.register("blast_chestplate", () -> new BlastArmorItem(BlastArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BLAST_LEGGINGS = ITEMS.register("blast_leggings", () -> new BlastArmorItem(BlastArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BLAST_BOOTS = ITEMS.register("blast_boots", () -> new BlastArmorItem(BlastArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties().m_41486_()));

    private ModItems() {
    }
}
