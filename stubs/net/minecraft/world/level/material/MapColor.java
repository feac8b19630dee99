// Stand-in for the host's MapColor.
package net.minecraft.world.level.material;
public final class MapColor {
    public static final MapColor COLOR_LIGHT_GREEN = new MapColor();
}
