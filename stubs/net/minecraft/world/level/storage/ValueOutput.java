// Stand-in for the host's ValueOutput.
package net.minecraft.world.level.storage;
public interface ValueOutput {
    void putString(String key, String value);
    void putInt(String key, int value);
    void putDouble(String key, double value);
    void putBoolean(String key, boolean value);
}
