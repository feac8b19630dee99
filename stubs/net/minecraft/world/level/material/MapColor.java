// Stand-in for the host's net.minecraft.world.level.material.MapColor (Minecraft/NeoForge are not served here).
package net.minecraft.world.level.material;
public final class MapColor {
    public static final MapColor COLOR_LIGHT_GREEN = new MapColor();
}
