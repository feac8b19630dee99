// Stand-in for the host's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static ServerPlayer serverPlayer; // stand-in: the connection's other end

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload);
        for (CustomPacketPayload p : payloads) send(p);
    }

    /** Encodes with the registered codec into real bytes, decodes them and hands the copy to the handler. */
    @SuppressWarnings("unchecked")
    private static <T> void send(CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) PayloadRegistrar.SERVERBOUND.get(id);
        if (entry == null) throw new IllegalStateException("Payload " + id + " is not registered to be sent to the server");
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(new byte[0], RegistryAccess.EMPTY);
        entry.codec().encode(out, (T) payload);
        ServerPlayer player = serverPlayer;
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out.toBytes(), player.level().registryAccess());
        T decoded = entry.codec().decode(in);
        if (in.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + in.readableBytes() + " bytes unread");
        StandInLauncher.log("sent " + id + " (" + out.readableBytes() + " bytes): " + decoded);
        entry.handler().handle(decoded, new IPayloadContext() {
            @Override public Player player() { return player; }

            @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
                CompletableFuture<Void> done = new CompletableFuture<>();
                player.level().execute(() -> { task.run(); done.complete(null); });
                return done;
            }
        });
    }
}
