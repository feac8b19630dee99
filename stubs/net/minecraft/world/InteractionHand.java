// Stand-in for the host's net.minecraft.world.InteractionHand (Minecraft/NeoForge are not served here).
package net.minecraft.world;
public enum InteractionHand { MAIN_HAND, OFF_HAND }
