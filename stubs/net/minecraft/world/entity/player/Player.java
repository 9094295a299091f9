// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    // The messages the player was sent, kept to be read back.
    public final List<Component> messages = new ArrayList<>();
    private boolean sneaking;

    public Player(Level level, double x, double y, double z) { super(level, x, y, z); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public boolean m_6144_() { return sneaking; }
    public void setShiftKeyDown(boolean sneaking) { this.sneaking = sneaking; }
}
