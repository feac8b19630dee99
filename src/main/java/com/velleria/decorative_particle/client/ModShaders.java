package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Render pipelines owned by this mod.
 */
public final class ModShaders {

    private ModShaders() {}

    /**
     * The particle atlas pipeline behind FireflyParticle.LOW_ALPHA_ATLAS_LAYER, shared by
     * fireflies and floating runes. The vanilla particle snippet supplies the shaders, samplers
     * and vertex format; translucent blending lets their nearly transparent fade frames blend
     * instead of drawing as solid sprites.
     */
    public static final RenderPipeline LOW_ALPHA_PARTICLE = RenderPipeline.builder(RenderPipelines.PARTICLE_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("decorative_particle", "pipeline/low_alpha_particle"))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .build();
}
