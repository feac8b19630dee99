// Stand-in for the host's ServerPlayer.
package net.minecraft.server.level;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.fml.loading.StandInLauncher;

public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level) { super(level); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    @Override public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        // Ids count up from 1 without wrapping, and an open menu is not closed first, unlike the
        // game.
        AbstractContainerMenu menu = containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(new byte[0], level().registryAccess());
        extraDataWriter.accept(buf);
        StandInLauncher.log("server menu " + BuiltInRegistries.MENU.getKey(menu.getType()) + " #" + menu.containerId + " " + menu.getClass().getSimpleName()
                + ", extra data " + buf.readableBytes() + " bytes");
        Minecraft.getInstance().player.handleOpenScreen(menu.containerId, menu.getType(), provider.getDisplayName(), buf.toBytes());
        return OptionalInt.of(menu.containerId);
    }
}
