// Stand-in for the host's net.minecraft.client.particle.SpriteSet (Minecraft/NeoForge are not served here).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    TextureAtlasSprite get(RandomSource random);
}
