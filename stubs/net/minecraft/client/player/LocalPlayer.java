// Stand-in for the host's LocalPlayer.
package net.minecraft.client.player;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.neoforged.fml.loading.StandInLauncher;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); } // stand-in

    /** stand-in: the open-screen packet. The menu comes from the type's network factory, the screen from MenuScreens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title, byte[] data) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(data, level().registryAccess());
        AbstractContainerMenu menu = type.create(containerId, getInventory(), buf);
        Optional<MenuScreens.ScreenConstructor> factory = (Optional) MenuScreens.getScreenFactory((MenuType) type);
        if (factory.isEmpty()) throw new IllegalStateException("No screen registered for menu type " + type);
        containerMenu = menu;
        Screen screen = (Screen) factory.get().create(menu, getInventory(), title);
        Minecraft.getInstance().setScreen(screen);
        StandInLauncher.log("client menu " + menu.getClass().getSimpleName() + " #" + containerId + " (" + buf.readableBytes() + " bytes left unread), screen "
                + screen.getClass().getSimpleName() + " \"" + title.getString() + "\"");
    }
}
