// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat();

    private DefaultVertexFormat() { }
}
