// Stand-in for the host's Registry.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();

    /**
     * There is no freezing here, so register works at any time, unlike the game's built-in
     * registries.
     */
    public Registry(String name) { key = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)); } // stand-in

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, new Holder.Reference<>(ResourceKey.create(registry.key, id), value)) != null)
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.identifier());
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    /**
     * Gives null for an unknown id, even where the game's registry is a defaulted one.
     */
    public T getValue(Identifier id) { return get(id).map(Holder::value).orElse(null); }
    public Identifier getKey(T value) { return entrySet().stream().filter(e -> e.getValue() == value).map(e -> e.getKey().identifier()).findFirst().orElse(null); }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> set = new LinkedHashSet<>();
        byId.values().forEach(ref -> set.add(Map.entry(ref.key(), ref.value())));
        return set;
    }
}
