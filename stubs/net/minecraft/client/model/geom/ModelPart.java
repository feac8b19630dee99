// Stand-in for the host's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.Quaternionf;

// A cube is {minX, minY, minZ, maxX, maxY, maxZ}, drawn as 6 faces of 4 corners; no texture coordinates.
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose initialPose) {
        this.cubes = cubes; this.children = children; this.initialPose = initialPose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    /**
     * Rotations always return to zero because this PartPose holds only an offset; in the game, a
     * part's initial pose also restores its rotations.
     */
    public void resetPose() { x = initialPose.x(); y = initialPose.y(); z = initialPose.z(); xRot = yRot = zRot = 0; }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>(List.of(this));
        children.values().forEach(c -> all.addAll(c.getAllParts()));
        return all;
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int color) {
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (float[] c : cubes) for (char k : "015426730231457604621375".toCharArray()) {
            int corner = k - '0';
            consumer.addVertex(poseStack.last(), c[(corner & 1) * 3] / 16.0F, c[1 + (corner >> 1 & 1) * 3] / 16.0F, c[2 + (corner >> 2 & 1) * 3] / 16.0F)
                    .setColor(color);
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, color);
        poseStack.popPose();
    }
}
