// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.vertex;

public final class VertexFormat {
    public enum Mode { TRIANGLES }
}
