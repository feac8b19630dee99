// Stand-in for the host's DeferredHolder.
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Registry<R> registry;
    private final Identifier id;
    protected DeferredHolder(Registry<R> registry, Identifier id) { this.registry = registry; this.id = id; } // stand-in: the game passes a ResourceKey
    @Override public T value() { return get(); }
    public ResourceKey<R> getKey() { return ResourceKey.create(registry.key(), id); }

    @Override @SuppressWarnings("unchecked")
    public T get() {
        R value = registry.getValue(id);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + getKey());
        return (T) value;
    }
}
