// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

// Keeps the vertices it is given, transformed by their matrix, as {x, y, z, r, g, b, a}.
public final class BufferBuilder {
    private final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
        vertex = new float[] { position.x, position.y, position.z, 0.0F, 0.0F, 0.0F, 0.0F };
        return this;
    }

    public BufferBuilder m_85950_(float red, float green, float blue, float alpha) {
        vertex[3] = red;
        vertex[4] = green;
        vertex[5] = blue;
        vertex[6] = alpha;
        return this;
    }

    public void m_5752_() { vertices.add(vertex); }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(List.copyOf(vertices)); }

    public record RenderedBuffer(List<float[]> vertices) { }
}
