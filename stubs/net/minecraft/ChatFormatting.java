// Stand-in for the host's ChatFormatting.
package net.minecraft;
public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
    OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;
    public boolean isColor() { return ordinal() < 16; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
