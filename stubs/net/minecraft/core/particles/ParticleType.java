// Stand-in for the host's net.minecraft.core.particles.ParticleType (Minecraft/NeoForge are not served here).
package net.minecraft.core.particles;
public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {} // no particle limit in this host
}
