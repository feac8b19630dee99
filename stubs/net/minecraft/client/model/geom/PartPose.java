// Stand-in for the host's net.minecraft.client.model.geom.PartPose (Minecraft/NeoForge are not served here).
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z); }
}
