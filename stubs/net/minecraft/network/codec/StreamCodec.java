// Stand-in for the host's net.minecraft.network.codec.StreamCodec (Minecraft/NeoForge are not served here).
package net.minecraft.network.codec;
public interface StreamCodec<B, V> {
    V decode(B buffer);
    void encode(B buffer, V value);
}
