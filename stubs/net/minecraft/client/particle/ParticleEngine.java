// Stand-in for the host's ParticleEngine.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Map.Entry<Particle, Identifier>> particles = new ArrayList<>(), toAdd = new ArrayList<>();
    private final RandomSource random = RandomSource.create();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        if (providers.putIfAbsent(type, provider) != null) throw new IllegalStateException("Duplicate provider for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ClientLevel level = Minecraft.getInstance().level;
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType());
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        // Vanilla's own types (flame, heart...) get a still, opaque quad.
        Particle p = provider != null ? provider.createParticle(options, level, x, y, z, xd, yd, zd, random)
                : id.getNamespace().equals("minecraft") ? new VanillaParticle(level, x, y, z, id) : null;
        // There is no cap here; the game drops the oldest particles of a group once the group
        // passes its limit.
        if (p != null) toAdd.add(Map.entry(p, id));
        return p;
    }

    public void clearParticles() {
        particles.clear();
        toAdd.clear();
    }

    // As vanilla, particles made since the last tick join after it.
    public void tick() {
        new ArrayList<>(particles).forEach(e -> e.getKey().tick());
        particles.removeIf(e -> !e.getKey().isAlive());
        particles.addAll(toAdd);
        toAdd.clear();
    }

    /**
     * Returns printable lines instead of filling render state for drawing: the total count, the
     * count per type id and class, then each layer's quad count and first colour.
     */
    public List<String> extract(Camera camera, float partialTick) {
        Map<String, Integer> byType = new TreeMap<>();
        QuadParticleRenderState quads = new QuadParticleRenderState();
        for (var e : particles) {
            byType.merge(e.getValue() + " " + e.getKey().getClass().getSimpleName(), 1, Integer::sum);
            if (e.getKey().getGroup() != ParticleRenderType.NO_RENDER && e.getKey() instanceof SingleQuadParticle q) q.extract(quads, camera, partialTick);
        }
        List<String> out = new ArrayList<>(List.of("particles " + particles.size()));
        byType.forEach((k, n) -> out.add("particle " + k + " x" + n));
        quads.layers.forEach((layer, v) -> {
            Minecraft.getInstance().getTextureManager().getTexture(layer.texture());
            out.add(String.format("quads %s %s%s x%d first #%08X", layer.pipeline(), layer.texture(), layer.translucent() ? " translucent" : "", v[0], v[1]));
        });
        return out;
    }

    private static final class VanillaParticle extends SingleQuadParticle {
        VanillaParticle(ClientLevel level, double x, double y, double z, Identifier type) {
            super(level, x, y, z, 0, 0, 0, new TextureAtlasSprite(type));
            xd = yd = zd = 0;
        }

        @Override protected Layer getLayer() { return Layer.OPAQUE; }
    }
}
