/*
 * Renders the particle generator block entity with a baked model. extractRenderState copies an
 * animation clock and the hidden flag into a reusable RenderState, and submit reads only that
 * state to pose and queue the model, skipping it when hidden. preloadTexture lets the texture load
 * before first use.
 */
package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velleria.decorative_particle.block.ParticleGeneratorBlock;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;
import com.velleria.decorative_particle.client.model.ParticleGeneratorModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ParticleGeneratorBlockEntityRenderer
        implements BlockEntityRenderer<ParticleGeneratorBlockEntity, ParticleGeneratorBlockEntityRenderer.RenderState> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("decorative_particle",
                    "textures/block/particle_generator_model.png");

    private final ParticleGeneratorModel model;

    public ParticleGeneratorBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Bakes the layer registered for ParticleGeneratorModel, and this one model instance then
        // serves every generator the renderer draws.
        ModelPart root = context.bakeLayer(ParticleGeneratorModel.LAYER_LOCATION);
        this.model = new ParticleGeneratorModel(root);
    }

    static void preloadTexture() {
        // TextureManager.getTexture loads and registers a texture on first request, so calling it
        // early keeps that work off the frame where a generator first appears.
        Minecraft.getInstance().getTextureManager().getTexture(TEXTURE);
    }

    @Override
    public RenderState createRenderState() {
        return new RenderState();
    }

    @Override
    public void extractRenderState(ParticleGeneratorBlockEntity blockEntity, RenderState state,
                                   float partialTicks, Vec3 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(
                blockEntity, state, partialTicks, cameraPosition, crumblingOverlay);

        // 用世界 tick + partialTicks 计算动画累计时间（毫秒）
        double gameTime = blockEntity.getLevel() != null ? blockEntity.getLevel().getGameTime() : 0.0;
        // A tick is 50 ms, so game time 100 with partialTicks 0.5 gives (100 + 0.5) * 50 = 5025
        // ms. With no level the clock starts at 0 and only partialTicks moves it, within 0 to 50
        // ms.
        state.accumulatedTimeMs = (long) ((gameTime + partialTicks) * 50.0);
        state.hidden = blockEntity.getBlockState().getValue(ParticleGeneratorBlock.HIDDEN);
    }

    @Override
    public void submit(RenderState state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        if (state.hidden) return;
        poseStack.pushPose();
        // Moves to the block's horizontal centre, 1.5 blocks up, then flips 180° about X. This
        // places a model built in entity-model coordinates, where Y points down, upright inside
        // the block.
        poseStack.translate(0.5, 1.5, 0.5);
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));

        model.setupAnim(state.accumulatedTimeMs);

        // The millisecond clock is passed as the model's state argument. Light and break progress
        // come from the base state filled in by the super call during extraction.
        collector.submitModel(
                model,
                state.accumulatedTimeMs,
                poseStack,
                RenderTypes.entityTranslucent(TEXTURE),
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                0,
                state.breakProgress);

        // Balances pushPose so the transform does not carry into later draws.
        poseStack.popPose();
    }

    public static class RenderState extends BlockEntityRenderState {
        public long accumulatedTimeMs;
        public boolean hidden;
    }
}
