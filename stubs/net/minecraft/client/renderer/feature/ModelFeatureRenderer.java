// Stand-in for the host's net.minecraft.client.renderer.feature.ModelFeatureRenderer (Minecraft/NeoForge are not served here).
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {}
}
