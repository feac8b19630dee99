// Stand-in for the host's net.minecraft.world.level.redstone.Orientation (Minecraft/NeoForge are not served here).
package net.minecraft.world.level.redstone;
/** Direction of a redstone update; this host passes null (no experimental redstone). */
public final class Orientation {}
