// Stand-in for the host's Model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.*;

public abstract class Model<S> {
    protected final ModelPart root;

    public Model(ModelPart root, Function<Identifier, RenderType> renderType) { this.root = root; }

    public void setupAnim(S state) { root.getAllParts().forEach(ModelPart::resetPose); }

    /**
     * Light and overlay are dropped here; the game passes both on to the parts.
     */
    public final void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        root.render(poseStack, consumer, color);
    }
}
