// Stand-in for the host's net.minecraft.client.gui.Font (Minecraft/NeoForge are not served here).
package net.minecraft.client.gui;

// Fixed width: 6 px a character.
public class Font {
    public int width(String text) { return text.codePointCount(0, text.length()) * 6; }
}
