// Stand-in for the host's RenderPipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.*;
import net.minecraft.resources.*;

public class RenderPipelines {
    public static final RenderPipeline.Snippet PARTICLE_SNIPPET = new RenderPipeline.Snippet();
    /**
     * These carry only an id, with none of the game's shader, vertex format or blend settings.
     */
    public static final RenderPipeline GUI = named("gui"), GUI_TEXTURED = named("gui_textured"), GUI_TEXT_HIGHLIGHT = named("gui_text_highlight"),
            OPAQUE_PARTICLE = named("opaque_particle"), TRANSLUCENT_PARTICLE = named("translucent_particle");

    private static RenderPipeline named(String name) { return new RenderPipeline(Identifier.withDefaultNamespace("pipeline/" + name)); }
}
