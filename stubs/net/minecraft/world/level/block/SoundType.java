// Stand-in for the host's net.minecraft.world.level.block.SoundType (Minecraft/NeoForge are not served here).
package net.minecraft.world.level.block;
public class SoundType {
    public static final SoundType GLASS = new SoundType();
}
