// Stand-in for the host's InteractionHand.
package net.minecraft.world;
public enum InteractionHand { MAIN_HAND, OFF_HAND }
