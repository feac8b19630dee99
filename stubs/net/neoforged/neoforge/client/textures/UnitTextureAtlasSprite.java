// Stand-in for the host's net.neoforged.neoforge.client.textures.UnitTextureAtlasSprite (Minecraft/NeoForge are not served here).
package net.neoforged.neoforge.client.textures;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public class UnitTextureAtlasSprite extends TextureAtlasSprite {
    public static final UnitTextureAtlasSprite INSTANCE = new UnitTextureAtlasSprite();

    private UnitTextureAtlasSprite() { super(Identifier.fromNamespaceAndPath("neoforge", "unit")); }
}
