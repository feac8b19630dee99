// Stand-in for the host's net.minecraft.client.input.MouseButtonEvent (Minecraft/NeoForge are not served here).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() { return buttonInfo.button(); }
}
