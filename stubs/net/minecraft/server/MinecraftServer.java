// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public ServerLevel createLevel(ResourceKey<Level> dimension, int groundHeight, Block ground, int chunkRadius) {
        ServerLevel level = new ServerLevel(this, dimension, groundHeight, ground, chunkRadius);
        levels.put(dimension, level);
        return level;
    }

    // One server tick of every level.
    public void tick() {
        new ArrayList<>(levels.values()).forEach(ServerLevel::tick);
    }

    // The player leaves the world: the server posts ServerStoppingEvent, and the host ticks its levels no more.
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
