// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;

public final class Registries {
    public static final ResourceKey<CreativeModeTab> f_279569_ = key("creative_mode_tab");
    public static final ResourceKey<Level> f_256858_ = key("dimension");

    public static <T> ResourceKey<T> key(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }

    private Registries() { }
}
