// Stand-in for the host's NarrationElementOutput.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
