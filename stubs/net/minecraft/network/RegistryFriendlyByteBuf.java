// Stand-in for the host's RegistryFriendlyByteBuf.
package net.minecraft.network;
import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;
    public RegistryFriendlyByteBuf(byte[] bytes, RegistryAccess registryAccess) { super(bytes); this.registryAccess = registryAccess; } // stand-in
    public RegistryAccess registryAccess() { return registryAccess; }
}
