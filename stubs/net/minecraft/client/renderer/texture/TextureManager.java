// Stand-in for the host's TextureManager.
package net.minecraft.client.renderer.texture;

import java.net.URL;
import java.util.*;
import net.minecraft.resources.*;

// A texture is loaded once assets/<ns>/<path> is found; a missing one fails loudly.
public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public AbstractTexture getTexture(Identifier id) {
        return byPath.computeIfAbsent(id, k -> {
            if (!k.getPath().startsWith("textures/atlas/")) requireResource("assets/" + k.getNamespace() + "/" + k.getPath());
            return new AbstractTexture() {};
        });
    }

    public static URL requireResource(String path) {
        URL url = TextureManager.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("Missing resource " + path);
        return url;
    }
}
