// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer (Minecraft/NeoForge are not served here).
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    VertexConsumer setColor(int argb);

    default VertexConsumer setColor(float r, float g, float b, float a) {
        return setColor((int) (a * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255));
    }

    default VertexConsumer setLight(int packedLight) { return this; }

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(v.x, v.y, v.z);
    }

    // stand-in: keeps each vertex's ARGB colour.
    final class Recording implements VertexConsumer {
        public final List<Integer> colors = new ArrayList<>();

        @Override public VertexConsumer addVertex(float x, float y, float z) { colors.add(-1); return this; }
        @Override public VertexConsumer setColor(int argb) { colors.set(colors.size() - 1, argb); return this; }
        public String describe() { return "vertices " + colors.size() + (colors.isEmpty() ? "" : String.format(" first #%08X", colors.get(0))); }
    }
}
