// Stand-in for the host's SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.*;
import net.minecraft.client.renderer.rendertype.*;
import org.joml.Vector3f;

public interface SubmitNodeCollector {
    void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer);

    <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords,
                         int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay);

    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    // stand-in: draws each submit at once, one printable line each.
    final class Recording implements SubmitNodeCollector {
        public final List<String> lines = new ArrayList<>();

        @Override public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
            Vertices v = new Vertices();
            renderer.render(poseStack.last(), v);
            // Nested class names are cut at the first $, so a lambda or anonymous renderer prints
            // as its enclosing class.
            lines.add("geometry " + renderer.getClass().getSimpleName().replaceAll("\\$.*", "") + " " + renderType + " " + v);
        }

        @Override public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords,
                                              int overlayCoords, int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
            if (renderType.texture() != null) Minecraft.getInstance().getTextureManager().getTexture(renderType.texture());
            Vertices v = new Vertices();
            model.setupAnim(state);
            model.renderToBuffer(poseStack, v, lightCoords, overlayCoords, -1);
            lines.add("model " + model.getClass().getSimpleName() + " " + renderType + " state " + state + " " + v);
        }
    }

    // The vertex count, the first colour and the sum of the positions.
    final class Vertices implements VertexConsumer {
        private int count, first = -1;
        private final Vector3f sum = new Vector3f();

        @Override public VertexConsumer addVertex(float x, float y, float z) { count++; sum.add(x, y, z); return this; }
        /**
         * Keeps only the colour set while one vertex has been added, that is the first vertex's.
         */
        @Override public VertexConsumer setColor(int argb) { if (count == 1) first = argb; return this; }
        @Override public String toString() {
            return "vertices " + count + (count == 0 ? "" : String.format(Locale.ROOT, " first #%08X centre %.3f,%.3f,%.3f", first, sum.x / count, sum.y / count, sum.z / count));
        }
    }
}
