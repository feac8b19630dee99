// Stand-in for the host's net.minecraft.world.item.CreativeModeTab (Minecraft/NeoForge are not served here).
package net.minecraft.world.item;
public class CreativeModeTab {}
