// Stand-in for the host's net.minecraft.client.renderer.texture.AbstractTexture (Minecraft/NeoForge are not served here).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {}
