/*
 * Registers a single creative tab under the mod id. Its builder gets a key for the display name,
 * an icon supplier and a callback that lists the mod's items. Every item lookup sits inside a
 * lambda, so the ModItems entries only need to exist when the tab is built or shown, not when this
 * class loads.
 */
package com.belsaza.realistictntphysics.registry;

import com.belsaza.realistictntphysics.RealisticTntPhysics;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, RealisticTntPhysics.MOD_ID);

    /**
     * The icon lambda builds a new detonator stack on each call rather than caching one.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_TABS.register("main", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("creativetab.realistictntphysics.main")).m_257737_(() -> new ItemStack(ModItems.DETONATOR.get())).m_257501_((parameters, output) -> {
        // The callback adds twelve items in this fixed order, which is the order they appear in
        // the tab. A registered item left out of this list does not show in this tab.
        output.m_246326_(ModItems.TNT_LINKER.get());
        output.m_246326_(ModItems.AREA_TNT_LINKER.get());
        output.m_246326_(ModItems.DETONATOR.get());
        output.m_246326_(ModItems.REMOTE_TRIGGER_ITEM.get());
        output.m_246326_(ModItems.BLAST_RESISTANT_BLOCK_ITEM.get());
        output.m_246326_(ModItems.BLAST_RESISTANT_DOOR_ITEM.get());
        output.m_246326_(ModItems.BLAST_RESISTANT_GLASS_ITEM.get());
        output.m_246326_(ModItems.BLAST_RESISTANT_GLASS_PANE_ITEM.get());
        output.m_246326_(ModItems.BLAST_HELMET.get());
        output.m_246326_(ModItems.BLAST_CHESTPLATE.get());
        output.m_246326_(ModItems.BLAST_LEGGINGS.get());
        output.m_246326_(ModItems.BLAST_BOOTS.get());
    }).m_257652_());

    private ModCreativeTabs() {
    }
}
