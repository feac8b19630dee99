// Stand-in for the host's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

// A sprite is known by name; UVs are not modelled.
public class TextureAtlasSprite {
    private final Identifier name;

    public TextureAtlasSprite(Identifier name) { this.name = name; }

    @Override public String toString() { return name.toString(); }
}
