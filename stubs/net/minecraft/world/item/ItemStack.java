// Stand-in for the host's ItemStack.
package net.minecraft.world.item;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    @Nullable private final Item item;

    public ItemStack(@Nullable ItemLike item) { this.item = item == null ? null : item.asItem(); } // count 1
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return item != null && item == other; }
    public Component getHoverName() { return item.getName(this); }

    /** The name, then the item's own lines (the game adds more for components and advanced mode). */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        if (isEmpty()) return lines;
        lines.add(getHoverName());
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    @Override public String toString() { return isEmpty() ? "0 air" : "1 " + item; }
}
