package com.velleria.decorative_particle.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Glowing mote that wanders slowly through the air and pulses in size and brightness, lit at full
 * brightness. It ignores gravity and collision.
 */
public class WillOWispParticle extends SingleQuadParticle {
    // Radians per tick of the pulse: one pulse about every 42 ticks (2 seconds).
    private static final float PULSE_SPEED = 0.15F;

    private final float baseSize;
    private float pulsePhase;

    protected WillOWispParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, 0.0, 0.0, 0.0, sprite);
        // Starts almost still: at most ±0.005 per tick sideways and ±0.0025 vertically. tick adds
        // the wandering.
        this.xd = (this.random.nextDouble() - 0.5) * 0.01;
        this.yd = (this.random.nextDouble() - 0.5) * 0.005;
        this.zd = (this.random.nextDouble() - 0.5) * 0.01;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.baseSize = 0.12F + this.random.nextFloat() * 0.06F;
        this.quadSize = this.baseSize;
        // 100–159 ticks (5–8 seconds).
        this.lifetime = 100 + this.random.nextInt(60);
        // Random start, so neighbouring wisps pulse out of step.
        this.pulsePhase = this.random.nextFloat() * (float) (Math.PI * 2.0);
        // Pale ghostly cyan.
        this.rCol = 0.55F;
        this.gCol = 0.85F + this.random.nextFloat() * 0.15F;
        this.bCol = 1.0F;
        // Starts invisible so no frame is drawn at full alpha before the first tick sets the
        // fade-in.
        this.alpha = 0.0F;
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick can remove the particle at the end of its life.
        if (this.removed) {
            return;
        }

        // Small random nudges each tick, capped at 0.02 blocks per tick sideways and 0.01
        // vertically, so the path meanders slowly instead of jittering.
        this.xd = Mth.clamp(this.xd + (this.random.nextDouble() - 0.5) * 0.004, -0.02, 0.02);
        this.yd = Mth.clamp(this.yd + (this.random.nextDouble() - 0.5) * 0.002, -0.01, 0.01);
        this.zd = Mth.clamp(this.zd + (this.random.nextDouble() - 0.5) * 0.004, -0.02, 0.02);

        // The pulse runs from 0.6 to 1.0 and scales both size and alpha.
        this.pulsePhase += PULSE_SPEED;
        float pulse = 0.8F + 0.2F * (float) Math.sin(this.pulsePhase);
        this.quadSize = this.baseSize * pulse;
        // Fades in over the first 10% of life and out over the last 20%.
        float lifeRatio = age / (float) lifetime;
        float envelope = lifeRatio < 0.1F ? lifeRatio / 0.1F : Math.max(0.0F, Math.min(1.0F, (1.0F - lifeRatio) / 0.2F));
        this.alpha = envelope * pulse;
    }

    @Override
    public int getLightCoords(float partialTick) {
        // Packed full block and sky light (0xF000F0), so the glow ignores surrounding darkness.
        return 15728880;
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Translucent, because the alpha pulses and fades.
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new WillOWispParticle(level, x, y, z, this.sprites.get(random));
        }
    }
}
