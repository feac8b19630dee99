// Stand-in for the host's Registry.
package net.minecraft.core;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** In memory, in registration order (the game's MappedRegistry). */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; } // stand-in

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id) || registry.byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.identifier());
        Holder.Reference<V> ref = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, ref);
        registry.byValue.put(value, ref);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    @Nullable public T getValue(@Nullable Identifier id) { return byId.containsKey(id) ? byId.get(id).value() : null; }
    @Nullable public Identifier getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().identifier() : null; }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        byId.values().forEach(ref -> map.put(ref.key(), ref.value()));
        return Collections.unmodifiableMap(map).entrySet();
    }
}
