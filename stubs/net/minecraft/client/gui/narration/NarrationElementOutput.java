// Stand-in for the host's net.minecraft.client.gui.narration.NarrationElementOutput (Minecraft/NeoForge are not served here).
package net.minecraft.client.gui.narration;

// Narration is not modelled.
public interface NarrationElementOutput {}
