// Stand-in for the host's RenderTypes.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.*;

public class RenderTypes {
    public static RenderType debugQuads() { return new RenderType("debug_quads", null); }
    public static RenderType textBackgroundSeeThrough() { return new RenderType("text_background_see_through", null); }
    public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture); }
}
