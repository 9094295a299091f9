// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public final class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public Pose m_85850_() { return pose; }

    public record Pose(Matrix4f m_252922_) { }
}
