// Stand-in for the host's QuadParticleRenderState.
package net.minecraft.client.renderer.state.level;

import java.util.*;
import net.minecraft.client.particle.SingleQuadParticle;

// stand-in: per layer, the quad count and the first quad's ARGB colour.
public class QuadParticleRenderState {
    public final Map<SingleQuadParticle.Layer, int[]> layers = new LinkedHashMap<>();

    public void add(SingleQuadParticle.Layer layer, float x, float y, float z, float qx, float qy, float qz, float qw,
                    float size, float u0, float u1, float v0, float v1, int color, int light) {
        layers.computeIfAbsent(layer, l -> new int[] {0, color})[0]++;
    }
}
