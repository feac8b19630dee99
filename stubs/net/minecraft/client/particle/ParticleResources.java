// Stand-in for the host's ParticleResources.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;

public class ParticleResources {
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    // stand-in: reads assets/<ns>/particles/<path>.json; every texture it lists must exist as
    // assets/<ns>/textures/particle/<name>.png.
    public static SpriteSet loadSpriteSet(Identifier particle) {
        String path = "assets/" + particle.getNamespace() + "/particles/" + particle.getPath() + ".json";
        TextureManager.requireResource(path);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (var in = new InputStreamReader(ParticleResources.class.getClassLoader().getResourceAsStream(path))) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                Identifier id = Identifier.parse(e.getAsString());
                TextureManager.requireResource("assets/" + id.getNamespace() + "/textures/particle/" + id.getPath() + ".png");
                sprites.add(new TextureAtlasSprite(id));
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(path, ex);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in " + path);
        return random -> sprites.get(random.nextInt(sprites.size()));
    }
}
