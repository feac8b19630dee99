// Stand-in for the host's net.minecraft.core.RegistryAccess (Minecraft/NeoForge are not served here).
package net.minecraft.core;
public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
