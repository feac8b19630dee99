/*
 * Client-to-server request that flips a particle generator's show-hitbox flag. Only the position
 * is sent, and the server reads the current flag and stores its opposite. The handler queues its
 * work on the main thread and ignores positions in unloaded chunks or out of the player's reach.
 * It also does nothing unless the block entity there is a particle generator.
 */
package com.velleria.decorative_particle.network;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleShowHitboxPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<ToggleShowHitboxPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "toggle_show_hitbox"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleShowHitboxPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ToggleShowHitboxPacket decode(RegistryFriendlyByteBuf buf) {
            // A position is the only field, matching the single writeBlockPos in encode.
            return new ToggleShowHitboxPacket(buf.readBlockPos());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ToggleShowHitboxPacket packet) {
            buf.writeBlockPos(packet.pos());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ToggleShowHitboxPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                // Out-of-reach or unloaded positions end the request before the block entity is
                // looked up.
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // The new value is derived from the server's own flag, so from false two requests
                // give true and then false again, whatever the client currently displays.
                be.setShowHitbox(!be.isShowHitbox());
            }
        });
    }
}
