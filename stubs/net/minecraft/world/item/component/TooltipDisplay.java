// Stand-in for the host's TooltipDisplay.
package net.minecraft.world.item.component;
public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
