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
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent withStyle(ChatFormatting... formats) { style = style.applyFormats(formats); return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    @Override public Style getStyle() { return style; }
    @Override public String toString() { return getString(); }

    /** A translatable text comes from the loaded language files (the key itself when missing). */
    @Override public String getString() {
        String pattern = key == null ? text : LANG.getOrDefault(key, key);
        StringBuilder sb = new StringBuilder(args.length == 0 ? pattern : String.format(pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /** stand-in: the game's Language; reads assets/<namespace>/lang/en_us.json from the classpath, when there. */
    public static void loadLanguage(String namespace) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).forEach((k, v) -> LANG.put((String) k, (String) v));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
