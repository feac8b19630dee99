// Stand-in for the host's ServerLevel.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ClientLevel client;
    private final Queue<Runnable> pendingWork = new ArrayDeque<>();

    public ServerLevel(ClientLevel client) { super(false); this.client = client; }

    /** The change reaches the client copy, then the block entity's update packet as the client's listener loads it. */
    @Override public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        client.setBlock(pos, newState, 0);
        var be = getBlockEntity(pos);
        var packet = be == null ? null : be.getUpdatePacket();
        var target = client.getBlockEntity(pos);
        if (packet != null && target != null && target.getType() == packet.type() && !packet.tag().isEmpty()) target.loadWithComponents(packet.tag());
    }

    /** stand-in: a chunk load, sent to the client with the block entity's update tag. */
    @Override public void restoreBlock(BlockPos pos, BlockState state, CompoundTag tag) {
        super.restoreBlock(pos, state, tag);
        var be = getBlockEntity(pos);
        client.restoreBlock(pos, state, be == null ? null : be.getUpdateTag(registryAccess()));
    }

    public void execute(Runnable task) { pendingWork.add(task); }

    @Override public void tick() {
        for (int n = pendingWork.size(); n > 0; n--) pendingWork.poll().run();
        super.tick();
    }
}
