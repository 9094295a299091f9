// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty f_61446_ = new BooleanProperty();
    public static final BooleanProperty f_61448_ = new BooleanProperty();

    private BlockStateProperties() { }
}
