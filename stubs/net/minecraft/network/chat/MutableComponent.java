// Stand-in for the host's MutableComponent.
package net.minecraft.network.chat;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.Gson;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String text, key;
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key) { this.text = text; this.key = key; }
    public MutableComponent withStyle(ChatFormatting... add) { formats.addAll(List.of(add)); return this; }
    public String style() { return formats.toString().toLowerCase(Locale.ROOT); } // stand-in for getStyle()
    @Override public String getString() { return key == null ? text : LANG.getOrDefault(key, key); }
    @Override public String toString() { return getString(); }

    /**
     * Not in the game's class: copies the namespace's en_us.json from the class path into the
     * shared table, skipping a missing file.
     */
    public static void loadLanguage(String namespace) {
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).forEach((k, v) -> LANG.put((String) k, (String) v));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
