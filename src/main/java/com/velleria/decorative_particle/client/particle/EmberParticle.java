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
 * Hot spark that rises with a little sideways drift, glowing orange and cooling towards red as it
 * shrinks away to nothing. Lit at full brightness.
 */
public class EmberParticle extends SingleQuadParticle {
    // Size and green channel at spawn; tick scales both down over the life.
    private final float startSize;
    private final float startGreen;

    protected EmberParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, 0.0, 0.0, 0.0, sprite);
        // Rises at 0.02–0.04 blocks per tick with at most ±0.005 sideways. The default 0.98
        // friction slows the rise, so an ember climbs about one block.
        this.xd = (this.random.nextDouble() - 0.5) * 0.01;
        this.zd = (this.random.nextDouble() - 0.5) * 0.01;
        this.yd = 0.02 + this.random.nextDouble() * 0.02;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.startSize = 0.05F + this.random.nextFloat() * 0.04F;
        this.quadSize = this.startSize;
        // 30–59 ticks.
        this.lifetime = 30 + this.random.nextInt(30);
        // Orange: full red, green 0.45–0.6, almost no blue.
        this.startGreen = 0.45F + this.random.nextFloat() * 0.15F;
        this.rCol = 1.0F;
        this.gCol = this.startGreen;
        this.bCol = 0.1F;
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick can remove the particle at the end of its life.
        if (this.removed) {
            return;
        }

        // Nudges of at most ±0.001 per tick, so the path wavers like a spark in warm air.
        this.xd += (this.random.nextDouble() - 0.5) * 0.002;
        this.zd += (this.random.nextDouble() - 0.5) * 0.002;

        float lifeRatio = age / (float) lifetime;
        // Shrinks linearly to nothing at the end of life, so it never needs to fade.
        this.quadSize = this.startSize * (1.0F - lifeRatio);
        // Cools from orange to deep red: green drops to 30% of its start.
        this.gCol = this.startGreen * (1.0F - 0.7F * lifeRatio);
    }

    @Override
    public int getLightCoords(float partialTick) {
        // Packed full block and sky light (0xF000F0): an ember glows in the dark.
        return 15728880;
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Alpha stays 1, so the opaque layer of the particle atlas is enough.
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
            return new EmberParticle(level, x, y, z, this.sprites.get(random));
        }
    }
}
