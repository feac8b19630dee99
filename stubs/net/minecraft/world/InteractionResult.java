// Stand-in for the host's net.minecraft.world.InteractionResult (Minecraft/NeoForge are not served here).
package net.minecraft.world;
public enum InteractionResult { SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS }
