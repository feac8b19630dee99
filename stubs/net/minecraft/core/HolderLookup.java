// Stand-in for the host's net.minecraft.core.HolderLookup (Minecraft/NeoForge are not served here).
package net.minecraft.core;
public interface HolderLookup<T> {
    interface Provider {}
}
