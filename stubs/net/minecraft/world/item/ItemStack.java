// Stand-in for the host's ItemStack.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(ItemLike item) { this.item = item == null ? null : item.asItem(); }
    /**
     * Empty only with no item; the game also counts air or a zero count.
     */
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return item != null && item == other; }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(item.getName(this)));
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    @Override public String toString() { return isEmpty() ? "0 air" : "1 " + item; }
}
