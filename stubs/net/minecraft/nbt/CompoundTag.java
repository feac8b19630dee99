// Stand-in for the host's CompoundTag.
package net.minecraft.nbt;
import java.util.*;
import net.minecraft.world.level.storage.*;

/**
 * Acts directly as the ValueInput and ValueOutput of block entities, where the game wraps tags in
 * separate classes.
 */
public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    public void putString(String key, String value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public String getStringOr(String key, String fallback) { return tags.get(key) instanceof String s ? s : fallback; }
    public int getIntOr(String key, int fallback) { return tags.get(key) instanceof Number n ? n.intValue() : fallback; }
    public double getDoubleOr(String key, double fallback) { return tags.get(key) instanceof Number n ? n.doubleValue() : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return tags.get(key) instanceof Number n ? n.byteValue() != 0 : fallback; }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override public String toString() {
        StringJoiner sj = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> sj.add(k + ":" + (v instanceof String ? "\"" + v + "\"" : v + (v instanceof Double ? "d" : v instanceof Byte ? "b" : ""))));
        return sj.toString();
    }
}
