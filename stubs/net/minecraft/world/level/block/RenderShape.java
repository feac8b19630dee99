// Stand-in for the host's net.minecraft.world.level.block.RenderShape (Minecraft/NeoForge are not served here).
package net.minecraft.world.level.block;
public enum RenderShape { INVISIBLE, MODEL }
