package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * Draws the particle zone of every loaded generator whose show-hitbox flag is on, each frame, as
 * a box of thin edges seen through blocks. drawNoDepthBox is shared with
 * ParticleGeneratorLocatorRenderer.
 */
public final class ParticleZoneOutlineRenderer {

    /**
     * Half the thickness of an edge, in blocks. Each edge is a square bar 0.03 blocks across.
     */
    private static final float EDGE_HALF_WIDTH = 0.015f;

    /**
     * Packed full block and sky light (0xF000F0). The see-through text background format carries
     * a lightmap coordinate, and full light keeps the colours exactly as given.
     */
    private static final int FULL_BRIGHT = 15728880;

    // Light cyan, translucent enough that particles inside the zone stay visible.
    private static final float ZONE_R = 0.35f, ZONE_G = 0.85f, ZONE_B = 1.0f, ZONE_A = 0.6f;

    /**
     * Corner i of a cuboid takes the max x when bit 1 is set, the max y for bit 2 and the max z
     * for bit 4. Each row lists the four corners of one face, in order around it.
     */
    private static final int[][] FACES = {
            {0, 1, 5, 4}, // bottom (-Y)
            {2, 6, 7, 3}, // top (+Y)
            {0, 2, 3, 1}, // north (-Z)
            {4, 5, 7, 6}, // south (+Z)
            {0, 4, 6, 2}, // west (-X)
            {1, 3, 7, 5}, // east (+X)
    };

    private ParticleZoneOutlineRenderer() {}

    public static void render(SubmitCustomGeometryEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        // The boxes are collected before submitting, so a frame with no shown zone submits no
        // geometry at all. Generators of another level are skipped.
        List<AABB> zones = new ArrayList<>();
        for (ParticleGeneratorBlockEntity be : ParticleGeneratorBlockEntity.clientLoaded()) {
            if (be.isShowHitbox() && be.getLevel() == mc.level) {
                zones.add(be.zoneAABB());
            }
        }
        if (zones.isEmpty()) return;

        Vec3 camera = event.getLevelRenderState().cameraRenderState.pos;
        PoseStack poseStack = event.getPoseStack();
        event.getSubmitNodeCollector().submitCustomGeometry(poseStack,
                RenderTypes.textBackgroundSeeThrough(),
                (pose, consumer) -> {
                    for (AABB zone : zones) {
                        drawNoDepthBox(consumer, camera.x, camera.y, camera.z,
                                zone, ZONE_R, ZONE_G, ZONE_B, ZONE_A);
                    }
                });
    }

    /**
     * Emits the 12 edges of {@code box} as thin bars of quads, positioned relative to the camera.
     * The caller picks the render type: with a see-through quad type such as
     * RenderTypes.textBackgroundSeeThrough() the edges show through blocks. Every face is emitted
     * in both windings so backface culling never hides it (576 vertices per box).
     */
    public static void drawNoDepthBox(VertexConsumer consumer, double camX, double camY, double camZ,
                                      AABB box, float r, float g, float b, float a) {
        // Camera-relative before the float cast, so precision holds far from the world origin.
        float x0 = (float) (box.minX - camX), x1 = (float) (box.maxX - camX);
        float y0 = (float) (box.minY - camY), y1 = (float) (box.maxY - camY);
        float z0 = (float) (box.minZ - camZ), z1 = (float) (box.maxZ - camZ);
        float w = EDGE_HALF_WIDTH;
        // Four edges run along each axis; bit 1 of i picks the min or max of the first other
        // axis and bit 2 that of the second. The bars overlap at the corners.
        for (int i = 0; i < 4; i++) {
            float y = (i & 1) == 0 ? y0 : y1;
            float z = (i & 2) == 0 ? z0 : z1;
            cuboid(consumer, x0 - w, y - w, z - w, x1 + w, y + w, z + w, r, g, b, a);
        }
        for (int i = 0; i < 4; i++) {
            float x = (i & 1) == 0 ? x0 : x1;
            float z = (i & 2) == 0 ? z0 : z1;
            cuboid(consumer, x - w, y0 - w, z - w, x + w, y1 + w, z + w, r, g, b, a);
        }
        for (int i = 0; i < 4; i++) {
            float x = (i & 1) == 0 ? x0 : x1;
            float y = (i & 2) == 0 ? y0 : y1;
            cuboid(consumer, x - w, y - w, z0 - w, x + w, y + w, z1 + w, r, g, b, a);
        }
    }

    // Emits the six faces of one axis-aligned cuboid, each as a quad in both windings.
    private static void cuboid(VertexConsumer consumer, float minX, float minY, float minZ,
                               float maxX, float maxY, float maxZ, float r, float g, float b, float a) {
        for (int[] face : FACES) {
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < 4; i++) {
                    // The second pass walks the corners backwards, giving the reversed winding.
                    int corner = face[pass == 0 ? i : 3 - i];
                    consumer.addVertex((corner & 1) == 0 ? minX : maxX,
                                    (corner & 2) == 0 ? minY : maxY,
                                    (corner & 4) == 0 ? minZ : maxZ)
                            .setColor(r, g, b, a)
                            .setLight(FULL_BRIGHT);
                }
            }
        }
    }
}
