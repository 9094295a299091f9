// Stand-in for the Minecraft (Blaze3D) class of this name (not the real game).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

// There is no GPU here: every call does nothing.
public final class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void depthMask(boolean write) { }
    public static void setShader(Supplier<Object> shader) { }

    private RenderSystem() { }
}
