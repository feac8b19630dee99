package com.velleria.decorative_particle.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.textures.UnitTextureAtlasSprite;

/**
 * Large, soft puff of fog that drifts slowly and fades in and out over a long life. It is drawn
 * from standalone textures outside the particle atlas, so its provider gets no sprite set.
 */
public class AmbientFogParticle extends SingleQuadParticle {
    // Not listed in any particles/*.json: loaded through the TextureManager by preloadTextures.
    private static final Identifier[] TEXTURES = {
            Identifier.fromNamespaceAndPath("decorative_particle", "textures/particle/ambient_fog/fog_0.png"),
            Identifier.fromNamespaceAndPath("decorative_particle", "textures/particle/ambient_fog/fog_1.png")
    };

    // One translucent layer per texture, so each layer binds its own texture instead of an atlas.
    private static final SingleQuadParticle.Layer[] LAYERS = {
            new SingleQuadParticle.Layer(true, TEXTURES[0], RenderPipelines.TRANSLUCENT_PARTICLE),
            new SingleQuadParticle.Layer(true, TEXTURES[1], RenderPipelines.TRANSLUCENT_PARTICLE)
    };

    // Peak opacity. Kept low so overlapping puffs build up gradually instead of forming a wall.
    private static final float MAX_ALPHA = 0.35F;

    private final SingleQuadParticle.Layer layer;
    private final float rollSpeed;

    protected AmbientFogParticle(ClientLevel level, double x, double y, double z, int textureIndex) {
        // The unit sprite's UVs span 0..1, so the quad shows the whole standalone texture.
        super(level, x, y, z, 0.0, 0.0, 0.0, UnitTextureAtlasSprite.INSTANCE);
        this.layer = LAYERS[textureIndex];
        // Horizontal drift of at most ±0.005 per tick (0.1 blocks per second), almost no vertical.
        this.xd = (this.random.nextDouble() - 0.5) * 0.01;
        this.yd = (this.random.nextDouble() - 0.5) * 0.002;
        this.zd = (this.random.nextDouble() - 0.5) * 0.01;
        // No friction, so the drift stays steady for the whole life instead of dying out.
        this.friction = 1.0F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        // quadSize is half the quad's width, so puffs are 2–3 blocks across.
        this.quadSize = 1.0F + this.random.nextFloat() * 0.5F;
        // 200–299 ticks (10–15 seconds).
        this.lifetime = 200 + this.random.nextInt(100);
        // At most ±0.003 radians per tick, a barely visible turn that keeps puffs from looking alike.
        this.rollSpeed = (this.random.nextFloat() - 0.5F) * 0.006F;
        // Pale grey, 0.8–0.95 on every channel.
        float shade = 0.8F + this.random.nextFloat() * 0.15F;
        this.rCol = shade;
        this.gCol = shade;
        this.bCol = shade;
        // Starts invisible; tick raises the alpha.
        this.alpha = 0.0F;
    }

    /**
     * Loads both fog textures through the TextureManager. Called once on the first client tick, so
     * they are ready before the first puff is drawn.
     */
    public static void preloadTextures() {
        for (Identifier texture : TEXTURES) {
            Minecraft.getInstance().getTextureManager().getTexture(texture);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick can remove the particle at the end of its life.
        if (this.removed) {
            return;
        }

        this.oRoll = this.roll;
        this.roll += this.rollSpeed;

        // Fades in over the first 25% of life and out over the last 25%. With lifetime 200, age 25
        // gives ratio 0.125, half of MAX_ALPHA.
        float lifeRatio = age / (float) lifetime;
        float envelope = Math.min(lifeRatio, 1.0F - lifeRatio) / 0.25F;
        this.alpha = MAX_ALPHA * Math.max(0.0F, Math.min(1.0F, envelope));
    }

    @Override
    public SingleQuadParticle.Layer getLayer() {
        return this.layer;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            // Each puff picks one of the two textures.
            return new AmbientFogParticle(level, x, y, z, random.nextInt(TEXTURES.length));
        }
    }
}
