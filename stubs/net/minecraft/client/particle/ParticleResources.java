// Stand-in for the host's ParticleResources.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;

public class ParticleResources {
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /**
     * Reads the JSON and its textures from the classpath at once, throwing on any missing file;
     * the game fills sprite sets during resource reload.
     */
    public static SpriteSet loadSpriteSet(Identifier particle) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        String path = "assets/" + particle.getNamespace() + "/particles/" + particle.getPath() + ".json";
        try (var in = new InputStreamReader(TextureManager.requireResource(path).openStream())) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                Identifier id = Identifier.parse(e.getAsString());
                TextureManager.requireResource("assets/" + id.getNamespace() + "/textures/particle/" + id.getPath() + ".png");
                sprites.add(new TextureAtlasSprite(id));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return random -> sprites.get(random.nextInt(sprites.size()));
    }
}
