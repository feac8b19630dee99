/*
 * Client-to-server request to grow or shrink one axis of a particle generator's size by a signed
 * delta. Its wire layout is position, VarInt axis, then a double. The handler runs on the main
 * thread through enqueueWork. Before the block entity sees anything, the handler checks the axis
 * range, that the chunk is loaded and that the player can reach the block. Any block entity other
 * than a ParticleGeneratorBlockEntity at that position is ignored.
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

public record AdjustSizePacket(BlockPos pos, int axis, double delta) implements CustomPacketPayload {

    public static final Type<AdjustSizePacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "adjust_size"));

    public static final StreamCodec<RegistryFriendlyByteBuf, AdjustSizePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public AdjustSizePacket decode(RegistryFriendlyByteBuf buf) {
            // Decoding reads fields in the order encode writes them: position first, then axis,
            // then the 8-byte delta.
            return new AdjustSizePacket(buf.readBlockPos(), buf.readVarInt(), buf.readDouble());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, AdjustSizePacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeVarInt(packet.axis());
            buf.writeDouble(packet.delta());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AdjustSizePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // 验证 axis 范围
            if (packet.axis() < 0 || packet.axis() > 2) {
                // Axis values outside 0..2, for example 5, drop the whole request, so adjustSize
                // never receives an index past the third axis.
                return;
            }
            Level level = context.player().level();
            // A position in an unloaded chunk or beyond reach plus the 4.0 allowance ends the
            // request with no change and no reply.
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // The delta is forwarded unchanged; any limit on the resulting size is up to
                // adjustSize.
                be.adjustSize(packet.axis(), packet.delta());
            }
        });
    }
}
