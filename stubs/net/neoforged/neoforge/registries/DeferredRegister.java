// Stand-in for the host's DeferredRegister.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

/** Entries are made when the mod bus posts this register's RegisterEvent. */
public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    protected DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return add(name, id -> supplier.get()); }

    protected <I extends T> DeferredHolder<T, I> add(String name, Function<Identifier, ? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        if (entries.putIfAbsent(id, factory) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return createHolder(id);
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(Identifier id) { return new DeferredHolder<>(registry, id); }

    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        attached = true;
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, factory) -> event.register(registry.key(), id, () -> factory.apply(id))));
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) { super(BuiltInRegistries.BLOCK, namespace); }
        @Override protected <I extends Block> DeferredBlock<I> createHolder(Identifier id) { return new DeferredBlock<>(id); }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> func, Supplier<BlockBehaviour.Properties> props) {
            return (DeferredBlock<B>) this.<B>add(name, id -> func.apply(props.get().setId(ResourceKey.create(BuiltInRegistries.BLOCK.key(), id))));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(BuiltInRegistries.ITEM, namespace); }
        @Override protected <I extends Item> DeferredItem<I> createHolder(Identifier id) { return new DeferredItem<>(id); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> func, Supplier<Item.Properties> props) {
            return (DeferredItem<I>) this.<I>add(name, id -> func.apply(props.get().setId(ResourceKey.create(BuiltInRegistries.ITEM.key(), id))));
        }
    }
}
