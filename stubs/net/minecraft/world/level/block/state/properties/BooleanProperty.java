// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {
    BooleanProperty() { super(true); }
}
