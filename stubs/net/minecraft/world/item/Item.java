// Stand-in for the host's Item.
package net.minecraft.world.item;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final String descriptionId;

    public Item(Properties properties) {
        Identifier id = properties.id.identifier();
        descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    @Override public Item asItem() { return this; }
    /**
     * Always the translated description id; the game returns the stack's item name component.
     */
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private ResourceKey<Item> id;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
