// Stand-in for the host's net.neoforged.neoforge.network.handling.IPayloadHandler (Minecraft/NeoForge are not served here).
package net.neoforged.neoforge.network.handling;
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
