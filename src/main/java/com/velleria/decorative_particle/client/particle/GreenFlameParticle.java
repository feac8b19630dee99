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
 * Small green flame that rises a little while it shrinks and fades, lit at full brightness.
 */
public class GreenFlameParticle extends SingleQuadParticle {
    // Size at spawn. tick shrinks quadSize from this to 40% of it.
    private final float startSize;

    protected GreenFlameParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, 0.0, 0.0, 0.0, sprite);
        // Horizontal flicker of at most ±0.0025 per tick and a rise of 0.01–0.02. The default 0.98
        // friction slows the rise, so a flame climbs at most half a block.
        this.xd = (this.random.nextDouble() - 0.5) * 0.005;
        this.zd = (this.random.nextDouble() - 0.5) * 0.005;
        this.yd = 0.01 + this.random.nextDouble() * 0.01;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.startSize = 0.1F + this.random.nextFloat() * 0.05F;
        this.quadSize = this.startSize;
        // 20–34 ticks: a short lick of flame.
        this.lifetime = 20 + this.random.nextInt(15);
        // Light green tint, so the flame reads green even on a pale texture.
        this.rCol = 0.5F + this.random.nextFloat() * 0.1F;
        this.gCol = 1.0F;
        this.bCol = 0.5F;
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick can remove the particle at the end of its life. Stop before changing size or
        // alpha.
        if (this.removed) {
            return;
        }

        float lifeRatio = age / (float) lifetime;
        // Shrinks linearly to 40% of the start size at the end of life.
        this.quadSize = this.startSize * (1.0F - 0.6F * lifeRatio);
        // Solid for the first half of life, then fades to 0. Ratio 0.75 gives alpha 0.5.
        this.alpha = lifeRatio < 0.5F ? 1.0F : Math.max(0.0F, (1.0F - lifeRatio) / 0.5F);
    }

    @Override
    public int getLightCoords(float partialTick) {
        // Packed full block and sky light (0xF000F0): a flame lights itself.
        return 15728880;
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Translucent, because the alpha fades.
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
            return new GreenFlameParticle(level, x, y, z, this.sprites.get(random));
        }
    }
}
