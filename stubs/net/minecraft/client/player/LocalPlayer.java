// Stand-in for the host's LocalPlayer.
package net.minecraft.client.player;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    /** stand-in: the open-screen packet; the menu comes from the type's network factory, the screen from MenuScreens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title, byte[] data) {
        containerMenu = type.create(containerId, getInventory(), new RegistryFriendlyByteBuf(data, level().registryAccess()));
        var factory = (MenuScreens.ScreenConstructor) MenuScreens.getScreenFactory((MenuType) type).orElseThrow();
        Minecraft.getInstance().setScreen((Screen) factory.create(containerMenu, getInventory(), title));
    }
}
