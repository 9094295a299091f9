// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

// Lit TNT: burns its fuse down, then explodes. The vanilla explosion itself is not modelled: only its start is posted.
public class PrimedTnt extends Entity {
    @Nullable
    private final LivingEntity owner;
    private int fuse = 80;

    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        super(level, x, y, z, 0.98F, 0.98F);
        this.owner = owner;
    }

    @Nullable public LivingEntity m_19749_() { return owner; }

    @Override public void tick() {
        super.tick();
        if (--fuse <= 0) {
            discard();
            MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(level, new Explosion(this)));
        }
    }
}
