// Stand-in for the host's VertexConsumer.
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

    // stand-in: keeps each vertex's ARGB colour and the sum of the positions.
    final class Recording implements VertexConsumer {
        public final List<Integer> colors = new ArrayList<>();
        private final Vector3f sum = new Vector3f();

        @Override public VertexConsumer addVertex(float x, float y, float z) { colors.add(-1); sum.add(x, y, z); return this; }
        @Override public VertexConsumer setColor(int argb) { colors.set(colors.size() - 1, argb); return this; }
        public String describe() {
            int n = colors.size();
            return "vertices " + n + (n == 0 ? "" : String.format(Locale.ROOT, " first #%08X centre %.3f,%.3f,%.3f", colors.get(0), sum.x / n, sum.y / n, sum.z / n));
        }
    }
}
