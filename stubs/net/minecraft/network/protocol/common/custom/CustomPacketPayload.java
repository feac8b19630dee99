// Stand-in for the host's net.minecraft.network.protocol.common.custom.CustomPacketPayload (Minecraft/NeoForge are not served here).
package net.minecraft.network.protocol.common.custom;
import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
