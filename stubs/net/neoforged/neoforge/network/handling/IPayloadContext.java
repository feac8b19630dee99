// Stand-in for the host's IPayloadContext.
package net.neoforged.neoforge.network.handling;
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
    /** stand-in: the task runs on the server's next tick. */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        ((ServerLevel) player().level()).execute(() -> { task.run(); done.complete(null); });
        return done;
    }
}
