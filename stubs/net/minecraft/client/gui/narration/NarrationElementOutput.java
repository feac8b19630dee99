// Stand-in for the host's NarrationElementOutput.
package net.minecraft.client.gui.narration;

// Narration is not modelled.
public interface NarrationElementOutput {}
