// Stand-in for the host's UnitTextureAtlasSprite.
package net.neoforged.neoforge.client.textures;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public class UnitTextureAtlasSprite extends TextureAtlasSprite {
    public static final UnitTextureAtlasSprite INSTANCE = new UnitTextureAtlasSprite();

    private UnitTextureAtlasSprite() { super(Identifier.fromNamespaceAndPath("neoforge", "unit")); }
}
