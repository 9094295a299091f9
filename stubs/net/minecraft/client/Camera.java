// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 m_90583_) { }
