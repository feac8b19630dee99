// Stand-in for the host's RegistryFriendlyByteBuf.
package net.minecraft.network;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.core.*;

/** Also the game's FriendlyByteBuf, over real bytes; a packet's 32767 bytes at most, so strings are within readUtf's limit. */
public class RegistryFriendlyByteBuf {
    /**
     * Fixed capacity of 32767 bytes, where the game's Netty-backed buffer grows as it is written;
     * writing past it overflows.
     */
    private final ByteBuffer data = ByteBuffer.allocate(32767);
    private int readerIndex;

    /**
     * The registries argument is ignored here.
     */
    public RegistryFriendlyByteBuf(byte[] bytes, HolderLookup.Provider registries) { data.put(bytes); }
    public byte[] toBytes() { return Arrays.copyOf(data.array(), data.position()); }
    public int readableBytes() { return data.position() - readerIndex; }

    private int read(int n) {
        if (n < 0 || n > readableBytes()) throw new IndexOutOfBoundsException("reading " + n + " bytes, " + readableBytes() + " readable");
        return (readerIndex += n) - n;
    }

    public RegistryFriendlyByteBuf writeDouble(double v) { data.putDouble(v); return this; }
    public double readDouble() { return data.getDouble(read(8)); }
    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) { data.putLong(pos.asLong()); return this; }
    public BlockPos readBlockPos() { return BlockPos.of(data.getLong(read(8))); }

    public RegistryFriendlyByteBuf writeVarInt(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) data.put((byte) (v & 0x7F | 0x80));
        data.put((byte) v);
        return this;
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = data.get(read(1));
            v |= (b & 0x7F) << shift;
            if (b >= 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public RegistryFriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length).data.put(bytes);
        return this;
    }

    public String readUtf() {
        int len = readVarInt();
        return new String(data.array(), read(len), len, StandardCharsets.UTF_8);
    }
}
