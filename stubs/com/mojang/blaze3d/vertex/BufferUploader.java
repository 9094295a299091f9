// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

// Keeps the buffers drawn, to be read back.
public final class BufferUploader {
    public static final List<BufferBuilder.RenderedBuffer> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { DRAWN.add(buffer); }

    private BufferUploader() { }
}
