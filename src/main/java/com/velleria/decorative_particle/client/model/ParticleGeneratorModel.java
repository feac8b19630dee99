package com.velleria.decorative_particle.client.model;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * The generator drawn by ParticleGeneratorBlockEntityRenderer: a base plate, a pedestal on it and
 * a core floating above that turns and bobs. The render state is the animation time in
 * milliseconds. Coordinates are entity-style: y points down and y 24 is the block's bottom once
 * the renderer has flipped the model, so y 8 is the block's top.
 */
public class ParticleGeneratorModel extends Model<Long> {

    /**
     * Registered with createBodyLayer in DecorativeParticleClient, and baked by the renderer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("decorative_particle", "particle_generator"), "main");

    private static final String CORE = "core";

    /**
     * The core's resting height. Its centre at y 13 puts its bottom face at y 15, 3 pixels above
     * the pedestal's top at y 18; bobbing 1 pixel either way keeps it inside the block.
     */
    private static final float CORE_Y = 13.0F;
    // One full turn every 4 s.
    private static final long TURN_PERIOD_MS = 4000L;
    // One bob up and down every 2.5 s, 1 pixel each way.
    private static final long BOB_PERIOD_MS = 2500L;
    private static final float BOB_AMPLITUDE = 1.0F;
    private static final float TWO_PI = (float) (Math.PI * 2.0);

    private final ModelPart core;

    public ParticleGeneratorModel(ModelPart root) {
        // The renderer passes RenderTypes.entityTranslucent(TEXTURE) itself; this is the model's
        // default for the same texture layout.
        super(root, RenderTypes::entityTranslucent);
        this.core = root.getChild(CORE);
    }

    /**
     * The 64×64 texture holds the base at (0, 0) (48×15 px), the pedestal at (0, 15) (24×9 px)
     * and the core at (0, 24) (16×8 px).
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // 12×3×12 plate on the block's bottom: y 21 to 24.
        root.addOrReplaceChild("base",
                CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -3.0F, -6.0F, 12.0F, 3.0F, 12.0F),
                PartPose.offset(0.0F, 24.0F, 0.0F));
        // 6×3×6 pedestal on the plate: y 18 to 21.
        root.addOrReplaceChild("pedestal",
                CubeListBuilder.create().texOffs(0, 15).addBox(-3.0F, -3.0F, -3.0F, 6.0F, 3.0F, 6.0F),
                PartPose.offset(0.0F, 21.0F, 0.0F));
        // 4×4×4 core centred on its pivot, so turning it spins it in place.
        root.addOrReplaceChild(CORE,
                CubeListBuilder.create().texOffs(0, 24).addBox(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(0.0F, CORE_Y, 0.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * Poses the core from the time alone, so calling this again with the same time gives the
     * same pose. The time is reduced modulo each period before the float maths, so precision
     * holds however long the world has run.
     */
    @Override
    public void setupAnim(Long timeMs) {
        super.setupAnim(timeMs);
        core.yRot = (float) Math.floorMod(timeMs, TURN_PERIOD_MS) / TURN_PERIOD_MS * TWO_PI;
        core.y = CORE_Y + Mth.sin((float) Math.floorMod(timeMs, BOB_PERIOD_MS) / BOB_PERIOD_MS * TWO_PI) * BOB_AMPLITUDE;
    }
}
