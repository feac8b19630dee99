// Stand-in for the host's RenderPipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.*;
import net.minecraft.resources.Identifier;

public class RenderPipelines {
    public static final RenderPipeline.Snippet PARTICLE_SNIPPET = RenderPipeline.builder().buildSnippet();
    public static final RenderPipeline GUI = named("gui", null);
    public static final RenderPipeline GUI_TEXTURED = named("gui_textured", BlendFunction.TRANSLUCENT);
    public static final RenderPipeline GUI_TEXT_HIGHLIGHT = named("gui_text_highlight", null);
    public static final RenderPipeline OPAQUE_PARTICLE = named("opaque_particle", null);
    public static final RenderPipeline TRANSLUCENT_PARTICLE = named("translucent_particle", BlendFunction.TRANSLUCENT);

    private static RenderPipeline named(String name, BlendFunction blend) {
        return RenderPipeline.builder(PARTICLE_SNIPPET).withLocation(Identifier.withDefaultNamespace("pipeline/" + name))
                .withColorTargetState(blend == null ? null : new ColorTargetState(blend)).build();
    }
}
