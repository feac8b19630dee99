// Stand-in for the host's net.minecraft.world.phys.HitResult (Minecraft/NeoForge are not served here).
package net.minecraft.world.phys;
public abstract class HitResult {
    public abstract Type getType();

    public enum Type { MISS, BLOCK, ENTITY }
}
