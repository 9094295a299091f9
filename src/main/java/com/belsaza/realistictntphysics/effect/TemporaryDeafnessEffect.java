/*
 * Defines a harmful mob effect with a fixed colour value and no overridden behaviour.
 */
package com.belsaza.realistictntphysics.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class TemporaryDeafnessEffect extends MobEffect {
    public TemporaryDeafnessEffect() {
        super(MobEffectCategory.HARMFUL, 0xB8B8B8);
    }
}
