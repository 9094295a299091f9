// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

// A superflat world: the ground block below the ground height, set blocks over it, chunks loaded within a radius of 0,0.
public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final int groundHeight;
    private final BlockState ground;
    private final int chunkRadius;
    private final Map<Long, BlockState[]> columns = new HashMap<>();

    public Level(boolean clientSide, ResourceKey<Level> dimension, int groundHeight, Block ground, int chunkRadius) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.groundHeight = groundHeight;
        this.ground = ground.m_49966_();
        this.chunkRadius = chunkRadius;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public int m_141937_() { return MIN_Y; }
    public int m_151558_() { return MAX_Y; }
    public boolean m_7232_(int chunkX, int chunkZ) { return Math.abs(chunkX) <= chunkRadius && Math.abs(chunkZ) <= chunkRadius; }
    public boolean m_46805_(BlockPos pos) { return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    @Override public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= MAX_Y) {
            // Positions outside the height range give plain air here, where Minecraft gives void
            // air.
            return Blocks.f_50016_.m_49966_();
        }
        BlockState[] column = columns.get(columnKey(pos.m_123341_(), pos.m_123343_()));
        return stateIn(column, y);
    }

    /**
     * The flags are ignored: no neighbour updates, block updates or client sync follow, unlike
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= MAX_Y) {
            return false;
        }
        columns.computeIfAbsent(columnKey(pos.m_123341_(), pos.m_123343_()), key -> new BlockState[MAX_Y - MIN_Y])[y - MIN_Y] = state;
        return true;
    }

    // Top of the highest non-air block of the column.
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so leaves count as blocking even for
        // MOTION_BLOCKING_NO_LEAVES, unlike Minecraft.
        BlockState[] column = columns.get(columnKey(x, z));
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (!stateIn(column, y).m_60795_()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    private BlockState stateIn(BlockState[] column, int y) {
        BlockState state = column == null ? null : column[y - MIN_Y];
        return state != null ? state : y < groundHeight ? ground : Blocks.f_50016_.m_49966_();
    }

    private static long columnKey(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }
}
