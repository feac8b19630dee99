/*
 * Client-to-server request that sets how a particle generator reacts to redstone, as a single int
 * mode. Position and mode are sent in that order, with the mode as a VarInt. The handler queues
 * its work on the main thread and returns early if the chunk is not loaded or the player cannot
 * reach the block. Otherwise it passes the mode to the particle generator block entity at that
 * position.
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

public record SetRedstoneModePacket(BlockPos pos, int mode) implements CustomPacketPayload {

    public static final Type<SetRedstoneModePacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "set_redstone_mode"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetRedstoneModePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetRedstoneModePacket decode(RegistryFriendlyByteBuf buf) {
            // The read order must match encode: the BlockPos first, then the VarInt mode.
            return new SetRedstoneModePacket(buf.readBlockPos(), buf.readVarInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SetRedstoneModePacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeVarInt(packet.mode());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetRedstoneModePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                // Requests for unloaded or out-of-reach positions stop here without touching the
                // block entity.
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // The mode is not range-checked in this handler; whatever value the client sent
                // reaches setRedstoneMode.
                be.setRedstoneMode(packet.mode());
            }
        });
    }
}
