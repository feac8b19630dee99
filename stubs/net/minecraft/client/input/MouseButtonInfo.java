// Stand-in for the host's net.minecraft.client.input.MouseButtonInfo (Minecraft/NeoForge are not served here).
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {}
