/*
 * Registers the mod's one mob effect, temporary deafness, in a deferred register keyed by the mod
 * id.
 */
package com.belsaza.realistictntphysics.registry;

import com.belsaza.realistictntphysics.RealisticTntPhysics;
import com.belsaza.realistictntphysics.effect.TemporaryDeafnessEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, RealisticTntPhysics.MOD_ID);

    /**
     * The constructor reference acts as the supplier, so the effect object is built when the
     * registry event runs, not when this class loads.
     */
    public static final RegistryObject<MobEffect> TEMPORARY_DEAFNESS = EFFECTS.register("temporary_deafness", TemporaryDeafnessEffect::new);

    private ModEffects() {
    }
}
