// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T> {
    private final T first;

    protected Property(T first) { this.first = first; }

    // The value this property takes in the first state of a block.
    public T first() { return first; }
}
