// Stand-in for the host's net.minecraft.world.item.TooltipFlag (Minecraft/NeoForge are not served here).
package net.minecraft.world.item;
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    boolean isAdvanced();
}
