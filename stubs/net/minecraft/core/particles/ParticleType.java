// Stand-in for the host's ParticleType.
package net.minecraft.core.particles;
public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {} // no particle limit in this host
}
