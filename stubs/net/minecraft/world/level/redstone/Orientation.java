// Stand-in for the host's Orientation.
package net.minecraft.world.level.redstone;
/** Direction of a redstone update; this host passes null (no experimental redstone). */
public final class Orientation {}
