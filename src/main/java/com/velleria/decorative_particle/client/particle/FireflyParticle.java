/*
 * A glowing particle that brightens and then dims over its life and ignores block and sky
 * lighting. The constructor picks a random color, size and lifetime. Provider adds a small random
 * drift, mostly horizontal and only ever downward, then halves and clamps it. Provider then
 * replaces the color with the static tint from ParticleGeneratorBlockEntity unless that tint is
 * 0xFFFFFF. Alpha is recomputed from the remaining ticks on every extract call. The render layer
 * declared here is shared with FloatingRuneParticle.
 */
package com.velleria.decorative_particle.client.particle;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;
import com.velleria.decorative_particle.client.ModShaders;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class FireflyParticle extends SingleQuadParticle {
    private final int halfLife;

    public FireflyParticle(ClientLevel level, double x, double y, double z, float movementX, float movementY, float movementZ, int minLife, TextureAtlasSprite sprite) {
        // The superclass gets zero speeds, and the three lines below scale whatever starting
        // velocity it assigned by the per-axis movement factors.
        super(level, x, y, z, 0, 0, 0, sprite);
        this.xd *= movementX;
        this.yd *= movementY;
        this.zd *= movementZ;
        // Red lands in 0.5–0.75, green in 0.6–0.85 and blue in 0, unless Provider overwrites these
        // with a tint.
        this.rCol = 0.5F + this.random.nextFloat() * 0.25F;
        this.gCol = 0.85F - this.random.nextFloat() * 0.25F;
        this.bCol = 0.0F;
        // Quad size lands in 0.2–0.3.
        this.quadSize = 0.2F + this.random.nextFloat() * 0.1F;
        // Lifetime is minLife plus 0–20 ticks. With minLife 30 that is 30–50 ticks, so halfLife is
        // 15–25.
        this.lifetime = minLife + this.random.nextInt(21);
        // Integer division; halfLife is the tick count where the glow peaks, and getGlowBrightness
        // divides by it.
        this.halfLife = this.lifetime / 2;
        // Lets the particle collide with blocks while it drifts.
        this.hasPhysics = true;
    }

    /**
     * Atlas layer drawn with the ModShaders.LOW_ALPHA_PARTICLE pipeline; package-visible so
     * FloatingRuneParticle can render through the same layer.
     */
    static final SingleQuadParticle.Layer LOW_ALPHA_ATLAS_LAYER = new SingleQuadParticle.Layer(
            true, TextureAtlas.LOCATION_PARTICLES, ModShaders.LOW_ALPHA_PARTICLE
    );

    @Override
    public Layer getLayer() {
        return LOW_ALPHA_ATLAS_LAYER;
    }

    @Override
    public void extract(QuadParticleRenderState renderState, Camera camera, float partialTick) {
        // Alpha is set just before the superclass builds the quad, so every rendered frame uses
        // the current glow value.
        this.alpha = this.getGlowBrightness();
        super.extract(renderState, camera, partialTick);
    }

    /**
     * Rises linearly from 0 to 1 over the first half of life and falls back to 0 over the second.
     * With lifetime 40 (halfLife 20): age 0 → 0, age 10 → 0.5, age 20 → 1, age 30 → 0.5, age 40 →
     * 0.
     */
    public float getGlowBrightness() {
        int ticksLeft = this.lifetime - age;
        // With an odd lifetime, such as 41 with halfLife 20, age 0 gives 1 − 21/20 = −0.05, and
        // the max() clamps that to 0.
        return ticksLeft <= halfLife ? (float)ticksLeft / this.halfLife :
             Math.max(1.0f - ((float)ticksLeft - this.halfLife)/ this.halfLife, 0.0f);
    }

    /**
     * 15728880 is 0xF000F0, the packed form of full block and sky light, so the particle looks
     * equally bright in the dark.
     */
    public int getLightCoords(float partialTick) {
        return 15728880;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        public Particle createParticle(
                SimpleParticleType type,
                ClientLevel level,
                double x,
                double y,
                double z,
                double xSpeed,
                double ySpeed,
                double zSpeed,
                RandomSource random
        ) {
            // Starts from the superclass velocity scaled by 0.1 on each axis, with a 30-tick
            // minimum life, so 30–50 ticks in total.
            FireflyParticle particle = new FireflyParticle(level, x, y, z, 0.1F, 0.1F, 0.1F, 30, this.sprites.get(random));
            // Adds up to ±0.39 on x and z, with the sign chosen at random. Multiplying two random
            // floats skews the amount toward small values.
            particle.xd += random.nextFloat() * (random.nextBoolean() ? -3.9 : 3.9) * random.nextFloat() * 0.1;
            // The vertical nudge is never upward: 0 to −0.025.
            particle.yd += random.nextFloat() * -0.25 * random.nextFloat() * 0.1;
            particle.zd += random.nextFloat() * (random.nextBoolean() ? -3.9 : 3.9) * random.nextFloat() * 0.1;
            // Halving then clamping caps drift at 0.045 per tick horizontally and 0.02 vertically.
            // For example, a raw x of 0.2 halves to 0.1 and clamps to 0.045.
            particle.xd *= 0.5;
            particle.yd *= 0.5;
            particle.zd *= 0.5;
            particle.xd = Mth.clamp(particle.xd, -0.045, 0.045);
            particle.yd = Mth.clamp(particle.yd, -0.02, 0.02);
            particle.zd = Mth.clamp(particle.zd, -0.045, 0.045);
            // The tint is read once, at spawn; particles already alive keep their color if the
            // tint later changes.
            int tint = ParticleGeneratorBlockEntity.clientFireflyTint;
            // 0xFFFFFF means no tint, and the constructor's random yellow-green color is kept.
            if (tint != 0xFFFFFF) {
                // The tint channels are scaled by a random brightness of 0.8–1.0. With tint
                // 0x3366FF and b = 1, the color is r 0.2, g 0.4, b 1.0.
                float b = 0.8f + random.nextFloat() * 0.2f;
                particle.rCol = ((tint >> 16) & 0xFF) / 255.0F * b;
                particle.gCol = ((tint >> 8) & 0xFF) / 255.0F * b;
                particle.bCol = (tint & 0xFF) / 255.0F * b;
            }
            return particle;
        }
    }
}
