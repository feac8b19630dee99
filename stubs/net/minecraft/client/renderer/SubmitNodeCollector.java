// Stand-in for the host's SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;

public interface SubmitNodeCollector {
    void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer);

    <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords,
                         int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay);

    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    // stand-in: draws each submit at once into a recording consumer, one printable line each.
    final class Recording implements SubmitNodeCollector {
        public final List<String> lines = new ArrayList<>();

        @Override public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
            VertexConsumer.Recording rec = new VertexConsumer.Recording();
            renderer.render(poseStack.last(), rec);
            String owner = renderer.getClass().getSimpleName().replaceAll("\\$.*", "");
            lines.add("geometry " + owner + " " + renderType + " " + rec.describe());
        }

        // As vanilla's model feature renderer: setupAnim(state) right before drawing.
        @Override public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords,
                                              int overlayCoords, int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
            if (renderType.texture() != null) Minecraft.getInstance().getTextureManager().getTexture(renderType.texture());
            VertexConsumer.Recording rec = new VertexConsumer.Recording();
            model.setupAnim(state);
            model.renderToBuffer(poseStack, rec, lightCoords, overlayCoords, -1);
            lines.add("model " + model.getClass().getSimpleName() + " " + renderType + " state " + state + " " + rec.describe());
        }
    }
}
