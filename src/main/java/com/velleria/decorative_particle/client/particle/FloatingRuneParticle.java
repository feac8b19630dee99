/*
 * A small rune sprite that rises slowly with a slight horizontal drift, spins at a random rate and
 * direction, and fades in and out. It passes through blocks and ignores gravity. Its color comes
 * from the same static tint FireflyParticle uses, falling back to a fixed lavender when the tint
 * is 0xFFFFFF. It renders through FireflyParticle's layer at full light. Provider ignores the
 * requested speeds.
 */
package com.velleria.decorative_particle.client.particle;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class FloatingRuneParticle extends SingleQuadParticle {
    /**
     * Default color, used only when the shared tint is 0xFFFFFF.
     */
    private static final float DEFAULT_R = 0.75F;
    private static final float DEFAULT_G = 0.55F;
    private static final float DEFAULT_B = 1.0F;

    /**
     * Roll change per tick: 0.02–0.05 in size, with the sign picked at random so runes spin either
     * way.
     */
    private final float rollSpeed;

    protected FloatingRuneParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, 0.0, 0.0, 0.0, sprite);
        // Horizontal drift is at most ±0.002 per tick on x and z, plus a steady rise of 0.003 per
        // tick.
        this.xd = (this.random.nextDouble() - 0.5) * 0.004;
        this.zd = (this.random.nextDouble() - 0.5) * 0.004;
        this.yd = 0.003;
        this.gravity = 0.0F;
        // Without physics the rune goes through blocks, so its slow path is never stopped.
        this.hasPhysics = false;
        this.quadSize = 0.1F + this.random.nextFloat() * 0.05F;
        // Lifetime is 40–79 ticks.
        this.lifetime = 40 + this.random.nextInt(40);
        this.rollSpeed = (0.02F + this.random.nextFloat() * 0.03F) * (this.random.nextBoolean() ? 1.0F : -1.0F);

        // Starts invisible; tick() raises alpha during the fade-in.
        this.alpha = 0.0F;
        int tint = ParticleGeneratorBlockEntity.clientFireflyTint;
        // The tint is read once at construction, just as the firefly provider does.
        if (tint == 0xFFFFFF) {
            this.rCol = DEFAULT_R;
            this.gCol = DEFAULT_G;
            this.bCol = DEFAULT_B;
        } else {
            // Scales the tint channels by 0.85–1.0, a narrower range than the firefly's 0.8–1.0.
            float variation = 0.85f + this.random.nextFloat() * 0.15f;
            this.rCol = ((tint >> 16) & 0xFF) / 255.0F * variation;
            this.gCol = ((tint >> 8) & 0xFF) / 255.0F * variation;
            this.bCol = (tint & 0xFF) / 255.0F * variation;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick() may remove the particle when its life ends; returning here skips updating
        // roll and alpha on a dead particle.
        if (this.removed) {
            return;
        }

        // The previous roll is saved before advancing so rendering can interpolate between the two
        // values.
        this.oRoll = this.roll;
        this.roll += this.rollSpeed;

        // Fades in over the first 15% of life, holds full alpha until 70%, then fades out over the
        // last 30%. With lifetime 60: age 6 → 0.67, age 30 → 1, age 51 → 0.5.
        float lifeRatio = age / (float) lifetime;
        if (lifeRatio < 0.15F) {
            this.alpha = lifeRatio / 0.15F;
        } else if (lifeRatio > 0.70F) {
            this.alpha = Math.max(0.0F, (1.0F - lifeRatio) / 0.30F);
        } else {
            this.alpha = 1.0F;
        }
    }

    @Override
    public int getLightCoords(float partialTick) {
        // Full block and sky light (0xF000F0), so the rune is unaffected by its surroundings.
        return 15728880;
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Shares the firefly's low-alpha layer, so both particle types go through the same
        // pipeline.
        return FireflyParticle.LOW_ALPHA_ATLAS_LAYER;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            // The type and speed arguments are ignored; the constructor chooses all motion itself.
            return new FloatingRuneParticle(level, x, y, z, this.sprites.get(random));
        }
    }
}
