// Stand-in for the host's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public class TextureAtlasSprite {
    private final Identifier name;

    public TextureAtlasSprite(Identifier name) { this.name = name; }
}
