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

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return new DeferredHolder<>(registry, add(name, id -> supplier.get())); }

    protected Identifier add(String name, Function<Identifier, ? extends T> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        // A repeated name silently replaces the earlier factory here; NeoForge throws instead, and
        // also rejects entries added after RegisterEvent fires.
        entries.put(id, factory);
        return id;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, factory) -> event.register(registry.key(), id, () -> factory.apply(id))));
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) { super(BuiltInRegistries.BLOCK, namespace); }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> func, Supplier<BlockBehaviour.Properties> props) {
            // Unlike NeoForge, this stub does not call setId on the properties with the block's
            // key before func runs.
            return new DeferredBlock<>(add(name, id -> func.apply(props.get())));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(BuiltInRegistries.ITEM, namespace); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> func, Supplier<Item.Properties> props) {
            return new DeferredItem<>(add(name, id -> func.apply(props.get().setId(ResourceKey.create(BuiltInRegistries.ITEM.key(), id)))));
        }
    }
}
