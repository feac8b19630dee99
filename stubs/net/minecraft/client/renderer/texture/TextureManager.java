// Stand-in for the host's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.Identifier;

// Nothing reaches a GPU: a texture loads once assets/<ns>/<path> is found among the classpath
// resources; a missing one fails loudly instead of showing the missing-texture pattern.
public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public AbstractTexture getTexture(Identifier id) {
        return byPath.computeIfAbsent(id, k -> {
            if (!k.getPath().startsWith("textures/atlas/")) requireResource("assets/" + k.getNamespace() + "/" + k.getPath());
            return new AbstractTexture() {};
        });
    }

    // stand-in: shared with the particle sprite loader.
    public static void requireResource(String path) {
        if (TextureManager.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing resource " + path);
    }
}
