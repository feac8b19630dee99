// Stand-in for the host's AbstractTexture.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {}
