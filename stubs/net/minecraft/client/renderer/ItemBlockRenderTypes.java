// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { TYPE_BY_BLOCK.put(block, type); }
    public static RenderType getRenderLayer(Block block) { return TYPE_BY_BLOCK.get(block); }

    private ItemBlockRenderTypes() { }
}
