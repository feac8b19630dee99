package com.velleria.decorative_particle.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * Leaf that drifts down slowly, swaying from side to side and spinning, then lies still where it
 * lands until its life runs out. Oak and autumn leaves share it, each with its own sprites.
 */
public class FallingLeavesParticle extends SingleQuadParticle {
    // Peak sideways speed of the sway, split along one random horizontal direction.
    private final double swayX;
    private final double swayZ;
    // Radians per tick of the sway cycle.
    private final float swaySpeed;
    private float swayPhase;
    private final float rollSpeed;

    protected FallingLeavesParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, 0.0, 0.0, 0.0, sprite);
        // Sideways motion comes only from the sway set in tick. The fall starts slow.
        this.xd = 0.0;
        this.zd = 0.0;
        this.yd = -0.01;
        // Adds 0.04 × 0.02 = 0.0008 fall speed per tick. With the default 0.98 friction the fall
        // settles near 0.04 blocks per tick (0.8 blocks per second).
        this.gravity = 0.02F;
        // Collides with blocks, so the leaf lands on the ground instead of falling through it.
        this.hasPhysics = true;
        this.quadSize = 0.08F + this.random.nextFloat() * 0.04F;
        // 200–299 ticks (10–15 seconds): long enough to fall through a tall zone and rest a while.
        this.lifetime = 200 + this.random.nextInt(100);

        double direction = this.random.nextDouble() * Math.PI * 2.0;
        // Peak sway speed of 0.02–0.03 blocks per tick.
        double amplitude = 0.02 + this.random.nextDouble() * 0.01;
        this.swayX = Math.cos(direction) * amplitude;
        this.swayZ = Math.sin(direction) * amplitude;
        // 0.08–0.12 radians per tick, so one swing back and forth takes 52–78 ticks.
        this.swaySpeed = 0.08F + this.random.nextFloat() * 0.04F;
        this.swayPhase = this.random.nextFloat() * (float) (Math.PI * 2.0);
        // 0.05–0.1 radians per tick, in a random direction, from a random starting angle.
        this.rollSpeed = (0.05F + this.random.nextFloat() * 0.05F) * (this.random.nextBoolean() ? 1.0F : -1.0F);
        this.roll = this.random.nextFloat() * (float) (Math.PI * 2.0);
        this.oRoll = this.roll;
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick can remove the particle at the end of its life.
        if (this.removed) {
            return;
        }

        // Saves the previous roll first so rendering can interpolate between the two.
        this.oRoll = this.roll;
        // onGround is set by the collision in super.tick's move. A landed leaf stops swaying and
        // spinning and lies there until its lifetime ends.
        if (this.onGround) {
            this.xd = 0.0;
            this.yd = 0.0;
            this.zd = 0.0;
            return;
        }

        // The sideways speed follows a sine, so the leaf swings back and forth along one line.
        this.swayPhase += this.swaySpeed;
        double swing = Math.sin(this.swayPhase);
        this.xd = this.swayX * swing;
        this.zd = this.swayZ * swing;
        this.roll += this.rollSpeed;
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Leaves never fade, so the cut-out opaque layer of the particle atlas is enough.
        return SingleQuadParticle.Layer.OPAQUE;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new FallingLeavesParticle(level, x, y, z, this.sprites.get(random));
        }
    }
}
