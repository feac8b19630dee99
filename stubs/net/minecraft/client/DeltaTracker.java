// Stand-in for the host's net.minecraft.client.DeltaTracker (Minecraft/NeoForge are not served here).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = runsNormally -> 0.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
