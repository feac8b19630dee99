// Stand-in for the host's net.minecraft.world.level.ItemLike (Minecraft/NeoForge are not served here).
package net.minecraft.world.level;
import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
