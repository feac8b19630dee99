// Stand-in for the host's QuadParticleRenderState.
package net.minecraft.client.renderer.state.level;

import java.util.*;
import net.minecraft.client.particle.*;

// stand-in: per layer, the quad count and the first quad's ARGB colour.
public class QuadParticleRenderState {
    public final Map<SingleQuadParticle.Layer, int[]> layers = new LinkedHashMap<>();

    public void add(SingleQuadParticle.Layer layer, int color) { layers.computeIfAbsent(layer, l -> new int[] {0, color})[0]++; }
}
