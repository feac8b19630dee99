// Stand-in for the host's UnitTextureAtlasSprite.
package net.neoforged.neoforge.client.textures;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public class UnitTextureAtlasSprite extends TextureAtlasSprite {
    public static final UnitTextureAtlasSprite INSTANCE = new UnitTextureAtlasSprite();

    private UnitTextureAtlasSprite() { super(Identifier.fromNamespaceAndPath("neoforge", "unit")); }
}
