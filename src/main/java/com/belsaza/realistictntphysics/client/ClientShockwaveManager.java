/*
 * Keeps a shared list of shockwaves: add appends to it, tick ages and prunes it, and render draws
 * it each frame after particles. A wave's radius is its age plus the partial tick, times its
 * speed, capped at its maximum radius. A translucent hemisphere of that radius and a flat ring are
 * drawn around its centre in camera-relative space, and both fade out over the last 12% of the
 * maximum radius. Blend, cull and depth-write state is changed before drawing and restored
 * afterwards.
 */
package com.belsaza.realistictntphysics.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * Tracks active blast waves and renders each one as an expanding translucent
 * hemisphere with a ring on the ground, fading out near its maximum radius.
 */
public final class ClientShockwaveManager {
    private static final List<Wave> WAVES = new ArrayList<>();

    public static void add(final Vec3 center, final float maxRadius, final float speed) {
        WAVES.add(new Wave(center, maxRadius, speed));
    }

    public static void tick() {
        final Iterator<Wave> iterator = WAVES.iterator();
        while (iterator.hasNext()) {
            final Wave wave = iterator.next();
            wave.age++;
            // A wave stays listed until its uncapped radius passes maxRadius + 70, well after
            // render has faded it to zero; e.g. a wave with maxRadius 30 and speed 2 is removed at
            // age 51 (102 > 100).
            if (wave.age * wave.speed > wave.maxRadius + 70.0F) {
                iterator.remove();
            }
        }
    }

    public static void render(final RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || WAVES.isEmpty()) {
            return;
        }
        final Vec3 cameraPos = event.getCamera().m_90583_();
        final Matrix4f baseMatrix = new Matrix4f(event.getPoseStack().m_85850_().m_252922_());

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so the inside of the dome shows when the camera is within it, and depth
        // writes are off so the translucent surfaces do not hide each other or what is drawn after
        // them.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);

        for (final Wave wave : WAVES) {
            final float traveled = Math.min(wave.maxRadius, (wave.age + event.getPartialTick()) * wave.speed);
            // Nothing is drawn until the radius reaches half a block.
            if (traveled < 0.5F) {
                continue;
            }

            // The max with 1 keeps the divisor from nearing zero for tiny radii. Fade stays 1
            // until 88% of the maximum, then falls linearly: at progress 0.94 it is (1 − 0.94) /
            // 0.12 = 0.5, and at 1.0 it is 0.
            final float progress = traveled / Math.max(1.0F, wave.maxRadius);
            final float fade = progress < 0.88F ? 1.0F : Math.max(0.0F, (1.0F - progress) / 0.12F);
            // Positions are made relative to the camera to match the pose stack of this render
            // stage.
            final Vec3 offset = wave.center.m_82546_(cameraPos);

            final Matrix4f sphereMatrix = new Matrix4f(baseMatrix)
                    .translate((float) offset.f_82479_, (float) offset.f_82480_, (float) offset.f_82481_);
            renderHemisphere(sphereMatrix, traveled, 0.095F * fade);

            // The ring is built in the XY plane, so rotating 90° about X lays it flat; the 0.08
            // lift keeps it just above the centre's height.
            final Matrix4f rimMatrix = new Matrix4f(baseMatrix)
                    .translate((float) offset.f_82479_, (float) (offset.f_82480_ + 0.08D), (float) offset.f_82481_)
                    .rotateX((float) Math.toRadians(90.0D));
            renderGroundRim(rimMatrix, traveled, 0.30F * fade);
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Builds the upper half of a sphere from 14 latitude rings, running from the pole at theta 0
     * to the equator at theta π/2, and 48 longitude segments. Each cell becomes two triangles,
     * giving 14 × 48 × 6 = 4032 vertices per wave.
     */
    private static void renderHemisphere(final Matrix4f matrix, final float radius, final float alpha) {
        final BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        final int rings = 14;
        final int segments = 48;
        for (int ring = 0; ring < rings; ring++) {
            final double theta0 = (Math.PI * 0.5D) * ring / rings;
            final double theta1 = (Math.PI * 0.5D) * (ring + 1) / rings;
            for (int segment = 0; segment < segments; segment++) {
                final double phi0 = (Math.PI * 2.0D) * segment / segments;
                final double phi1 = (Math.PI * 2.0D) * (segment + 1) / segments;

                final Vec3 corner0 = spherePoint(radius, theta0, phi0);
                final Vec3 corner1 = spherePoint(radius, theta1, phi0);
                final Vec3 corner2 = spherePoint(radius, theta1, phi1);
                final Vec3 corner3 = spherePoint(radius, theta0, phi1);

                vertex(builder, matrix, corner0, alpha);
                vertex(builder, matrix, corner1, alpha);
                vertex(builder, matrix, corner2, alpha);

                vertex(builder, matrix, corner0, alpha);
                vertex(builder, matrix, corner2, alpha);
                vertex(builder, matrix, corner3, alpha);
            }
        }
        BufferUploader.m_231202_(builder.m_231175_());
    }

    private static void renderGroundRim(final Matrix4f matrix, final float radius, final float alpha) {
        final BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        final int segments = 80;
        // The band width grows with the radius but never drops under 0.4: radius 50 gives 0.6,
        // spanning 49.4 to 50.6, while radius 20 gives 0.4. Inner is clamped at 0 so small radii
        // do not go negative.
        final float thickness = Math.max(0.4F, radius * 0.012F);
        final float inner = Math.max(0.0F, radius - thickness);
        final float outer = radius + thickness;
        for (int segment = 0; segment < segments; segment++) {
            final double angle0 = (Math.PI * 2.0D) * segment / segments;
            final double angle1 = (Math.PI * 2.0D) * (segment + 1) / segments;

            final Vec3 innerStart = new Vec3(Math.cos(angle0) * inner, Math.sin(angle0) * inner, 0.0D);
            final Vec3 outerStart = new Vec3(Math.cos(angle0) * outer, Math.sin(angle0) * outer, 0.0D);
            final Vec3 outerEnd = new Vec3(Math.cos(angle1) * outer, Math.sin(angle1) * outer, 0.0D);
            final Vec3 innerEnd = new Vec3(Math.cos(angle1) * inner, Math.sin(angle1) * inner, 0.0D);

            vertex(builder, matrix, innerStart, alpha);
            vertex(builder, matrix, outerStart, alpha);
            vertex(builder, matrix, outerEnd, alpha);

            vertex(builder, matrix, innerStart, alpha);
            vertex(builder, matrix, outerEnd, alpha);
            vertex(builder, matrix, innerEnd, alpha);
        }
        BufferUploader.m_231202_(builder.m_231175_());
    }

    /**
     * Theta is measured from the +Y axis, so theta 0 gives (0, radius, 0) and theta π/2 gives a
     * point on the horizontal circle at y = 0.
     */
    private static Vec3 spherePoint(final float radius, final double theta, final double phi) {
        final double horizontal = Math.sin(theta) * radius;
        return new Vec3(Math.cos(phi) * horizontal, Math.cos(theta) * radius, Math.sin(phi) * horizontal);
    }

    private static void vertex(final BufferBuilder builder, final Matrix4f matrix, final Vec3 point,
            final float alpha) {
        // Every vertex is transformed by the given matrix and tinted pale blue (0.80, 0.91, 1.0)
        // with the caller's alpha.
        builder.m_252986_(matrix, (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_)
                .m_85950_(0.80F, 0.91F, 1.0F, alpha)
                .m_5752_();
    }

    private static final class Wave {
        private final Vec3 center;
        private final float maxRadius;
        private final float speed;
        /**
         * Incremented once per tick call; render interpolates between ticks with the partial tick.
         */
        private int age;

        private Wave(final Vec3 center, final float maxRadius, final float speed) {
            this.center = center;
            this.maxRadius = maxRadius;
            this.speed = speed;
        }
    }

    private ClientShockwaveManager() {}
}
