// Stand-in for the host's ServerLevel.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ClientLevel client;
    private final Queue<Runnable> pendingWork = new ArrayDeque<>();

    public ServerLevel(ClientLevel client) { super(false); this.client = client; } // stand-in: with the integrated client's copy

    /** The block change, then the block entity's update packet, reach the client copy. */
    @Override public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        client.setBlock(pos, newState, 0);
        ClientboundBlockEntityDataPacket packet = getBlockEntity(pos) == null ? null : getBlockEntity(pos).getUpdatePacket();
        if (packet != null) client.handleBlockEntityData(packet);
    }

    public void execute(Runnable task) { pendingWork.add(task); } // stand-in: the server thread's queue

    public void runPendingWork() { // stand-in: runs what was queued before this tick
        for (int n = pendingWork.size(); n > 0; n--) pendingWork.poll().run();
    }
}
