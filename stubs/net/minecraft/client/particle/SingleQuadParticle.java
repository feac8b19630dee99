// Stand-in for the host's SingleQuadParticle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.pipeline.*;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize, rCol = 1, gCol = 1, bCol = 1, alpha = 1, roll, oRoll;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
        quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }

    /**
     * Records only the layer and the colour; position, size, roll and sprite are not used, unlike
     * the game's quad.
     */
    public void extract(QuadParticleRenderState state, Camera camera, float partialTick) {
        state.add(getLayer(), (int) (alpha * 255) << 24 | (int) (rCol * 255) << 16 | (int) (gCol * 255) << 8 | (int) (bCol * 255));
    }

    /**
     * Fixed full sky light and no block light; the game reads the light at the particle's
     * position.
     */
    protected int getLightCoords(float partialTick) { return 15 << 20; }

    @Override public ParticleRenderType getGroup() { return ParticleRenderType.SINGLE_QUADS; }

    protected abstract Layer getLayer();

    public record Layer(boolean translucent, Identifier texture, RenderPipeline pipeline) {
        public static final Layer OPAQUE = new Layer(false, TextureAtlas.LOCATION_PARTICLES, RenderPipelines.OPAQUE_PARTICLE);
        public static final Layer TRANSLUCENT = new Layer(true, TextureAtlas.LOCATION_PARTICLES, RenderPipelines.TRANSLUCENT_PARTICLE);
    }
}
