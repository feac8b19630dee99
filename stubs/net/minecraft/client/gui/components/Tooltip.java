// Stand-in for the host's net.minecraft.client.gui.components.Tooltip (Minecraft/NeoForge are not served here).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) { return new Tooltip(message); }
}
