// Stand-in for the Forge class of this name (not the real Forge).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    // Subscribes the static @SubscribeEvent methods of a class, each to events of its parameter's type.
    void register(Object target);

    // Calls every matching subscriber; true when the event ends up cancelled.
    boolean post(Event event);
}
