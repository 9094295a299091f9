// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

// The vanilla blocks the mod names, with their vanilla hardness and blast resistance.
public final class Blocks {
    public static final Block f_49992_ = block(0.5F, 0.5F); // SAND
    public static final Block f_49993_ = block(0.5F, 0.5F); // RED_SAND
    public static final Block f_49994_ = block(0.6F, 0.6F); // GRAVEL
    public static final Block f_49999_ = block(2.0F, 2.0F); // OAK_LOG
    public static final Block f_50000_ = block(2.0F, 2.0F); // SPRUCE_LOG
    public static final Block f_50001_ = block(2.0F, 2.0F); // BIRCH_LOG
    public static final Block f_50002_ = block(2.0F, 2.0F); // JUNGLE_LOG
    public static final Block f_50003_ = block(2.0F, 2.0F); // ACACIA_LOG
    public static final Block f_50004_ = block(2.0F, 2.0F); // DARK_OAK_LOG
    public static final Block f_50016_ = block(0.0F, 0.0F); // AIR
    public static final Block f_50050_ = block(0.2F, 0.2F); // OAK_LEAVES
    public static final Block f_50051_ = block(0.2F, 0.2F); // SPRUCE_LEAVES
    public static final Block f_50052_ = block(0.2F, 0.2F); // BIRCH_LEAVES
    public static final Block f_50053_ = block(0.2F, 0.2F); // JUNGLE_LEAVES
    public static final Block f_50054_ = block(0.2F, 0.2F); // ACACIA_LEAVES
    public static final Block f_50055_ = block(0.2F, 0.2F); // DARK_OAK_LEAVES
    public static final Block f_50058_ = block(0.3F, 0.3F); // GLASS
    public static final Block f_50069_ = block(1.5F, 6.0F); // STONE
    public static final Block f_50074_ = block(3.0F, 6.0F); // GOLD_BLOCK
    public static final Block f_50075_ = block(5.0F, 6.0F); // IRON_BLOCK
    public static final Block f_50077_ = block(0.0F, 0.0F); // TNT
    public static final Block f_50080_ = block(50.0F, 1200.0F); // OBSIDIAN
    public static final Block f_50083_ = block(0.0F, 0.0F); // FIRE
    public static final Block f_50122_ = block(1.5F, 6.0F); // GRANITE
    public static final Block f_50185_ = block(0.3F, 0.3F); // GLASS_PANE
    public static final Block f_50228_ = block(1.5F, 6.0F); // DIORITE
    public static final Block f_50334_ = block(1.5F, 6.0F); // ANDESITE
    public static final Block f_50440_ = block(0.6F, 0.6F); // GRASS_BLOCK
    public static final Block f_50493_ = block(0.5F, 0.5F); // DIRT
    public static final Block f_50652_ = block(2.0F, 6.0F); // COBBLESTONE
    public static final Block f_50721_ = block(50.0F, 1200.0F); // NETHERITE_BLOCK
    public static final Block f_50723_ = block(50.0F, 1200.0F); // CRYING_OBSIDIAN
    public static final Block f_50752_ = block(-1.0F, 3600000.0F); // BEDROCK
    public static final Block f_152504_ = block(3.0F, 6.0F); // COPPER_BLOCK
    public static final Block f_152550_ = block(3.0F, 6.0F); // DEEPSLATE
    public static final Block f_152551_ = block(3.5F, 6.0F); // COBBLED_DEEPSLATE
    public static final Block f_152571_ = block(3.0F, 6.0F); // WAXED_COPPER_BLOCK
    public static final Block f_220832_ = block(2.0F, 2.0F); // MANGROVE_LOG
    public static final Block f_220838_ = block(0.2F, 0.2F); // MANGROVE_LEAVES
    public static final Block f_220864_ = block(0.5F, 0.5F); // MUD
    public static final Block f_271115_ = block(0.2F, 0.2F); // CHERRY_LEAVES
    public static final Block f_271170_ = block(2.0F, 2.0F); // CHERRY_LOG

    private static Block block(float hardness, float resistance) {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(hardness, resistance));
    }

    private Blocks() { }
}
