// Stand-in for the host's net.minecraft.world.item.component.TooltipDisplay (Minecraft/NeoForge are not served here).
package net.minecraft.world.item.component;
public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
