// Stand-in for the host's DeferredItem.
package net.neoforged.neoforge.registries;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
    protected DeferredItem(Identifier id) { super(BuiltInRegistries.ITEM, id); }
    @Override public Item asItem() { return get(); }
}
