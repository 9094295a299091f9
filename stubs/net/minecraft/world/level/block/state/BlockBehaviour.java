// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final float hardness;
    protected final float resistance;

    protected BlockBehaviour(Properties properties) {
        this.hardness = properties.hardness;
        this.resistance = properties.resistance;
    }

    public static class Properties {
        private float hardness;
        private float resistance;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_60913_(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        /**
         * Except m_60913_, these setters ignore their argument and return this unchanged, whereas
         * the game's Properties stores each setting.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60922_(StateArgumentPredicate<Object> predicate) { return this; }
        public Properties m_278166_(PushReaction reaction) { return this; }
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A value);
    }
}
