// Stand-in for the host's ValueInput.
package net.minecraft.world.level.storage;
public interface ValueInput {
    String getStringOr(String key, String fallback);
    int getIntOr(String key, int fallback);
    double getDoubleOr(String key, double fallback);
    boolean getBooleanOr(String key, boolean fallback);
}
