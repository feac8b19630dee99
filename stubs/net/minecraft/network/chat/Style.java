// Stand-in for the host's Style.
package net.minecraft.network.chat;
import java.util.EnumSet;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final EnumSet<ChatFormatting> formats;
    private Style(EnumSet<ChatFormatting> formats) { this.formats = formats; }

    public Style applyFormats(ChatFormatting... add) {
        EnumSet<ChatFormatting> set = EnumSet.copyOf(formats);
        for (ChatFormatting f : add) {
            if (f.isColor()) set.removeIf(ChatFormatting::isColor);
            set.add(f);
        }
        return new Style(set);
    }

    /** stand-in: the formats' names, e.g. "[gray, italic]". */
    @Override public String toString() { return formats.stream().map(ChatFormatting::getName).collect(Collectors.joining(", ", "[", "]")); }
}
