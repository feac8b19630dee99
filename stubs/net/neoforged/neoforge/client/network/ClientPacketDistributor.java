// Stand-in for the host's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static ServerPlayer serverPlayer;

    /** Encodes with the registered codec into real bytes, decodes them and hands the copy to the handler. */
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        var entry = (PayloadRegistrar.Entry<Object>) PayloadRegistrar.SERVERBOUND.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent to the server");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(new byte[0], serverPlayer.level().registryAccess());
        entry.codec().encode(buf, payload);
        int size = buf.readableBytes();
        Object decoded = entry.codec().decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        StandInLauncher.log("sent " + payload.type().id() + " (" + size + " bytes): " + decoded);
        // The handler runs at once, inside this call and on the caller's thread, not after the
        // packet crosses a connection as in the game.
        entry.handler().handle(decoded, () -> serverPlayer);
        for (CustomPacketPayload p : payloads) sendToServer(p);
    }
}
