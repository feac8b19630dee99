// Stand-in for the host's RenderShape.
package net.minecraft.world.level.block;
public enum RenderShape { INVISIBLE, MODEL }
