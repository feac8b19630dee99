// Stand-in for the host's ClientLevel.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); } // stand-in

    @Override public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
    }

    /** stand-in: what the client's packet listener does with the packet. */
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = getBlockEntity(packet.getPos());
        if (be != null && be.getType() == packet.getType() && !packet.getTag().isEmpty()) be.loadWithComponents(packet.getTag().copy());
    }
}
