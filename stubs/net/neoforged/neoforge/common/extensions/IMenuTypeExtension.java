// Stand-in for the host's IMenuTypeExtension.
package net.neoforged.neoforge.common.extensions;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) { return new MenuType<>(factory); }
    T create(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData);
}
