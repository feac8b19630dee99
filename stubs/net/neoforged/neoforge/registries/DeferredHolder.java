// Stand-in for the host's DeferredHolder.
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Registry<R> registry;
    private final Identifier id;
    protected DeferredHolder(Registry<R> registry, Identifier id) { this.registry = registry; this.id = id; }

    @Override @SuppressWarnings("unchecked")
    public T get() {
        // The value is looked up on every call with no cached holder, unlike NeoForge.
        R value = registry.getValue(id);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return (T) value;
    }
}
