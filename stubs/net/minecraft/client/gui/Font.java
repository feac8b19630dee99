// Stand-in for the host's Font.
package net.minecraft.client.gui;

// Fixed width: 6 px a character.
public class Font {
    public int width(String text) { return text.codePointCount(0, text.length()) * 6; }
}
