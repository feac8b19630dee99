/*
 * Client-to-server request to nudge one axis of a particle generator's offset by a signed amount.
 * The codec writes position, axis and delta in a fixed order and reads them back in that same
 * order. The handler queues its work on the main thread, because world access must not happen on
 * the network thread. There it rejects a bad axis, an unloaded chunk or a player out of reach
 * before it looks up the block entity. Only a ParticleGeneratorBlockEntity at that position
 * receives the change.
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

public record AdjustOffsetPacket(BlockPos pos, int axis, double delta) implements CustomPacketPayload {

    public static final Type<AdjustOffsetPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "adjust_offset"));

    public static final StreamCodec<RegistryFriendlyByteBuf, AdjustOffsetPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public AdjustOffsetPacket decode(RegistryFriendlyByteBuf buf) {
            // Field order here must match encode exactly; if the VarInt and the double were
            // swapped, every value after the position would be misread.
            return new AdjustOffsetPacket(buf.readBlockPos(), buf.readVarInt(), buf.readDouble());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, AdjustOffsetPacket packet) {
            buf.writeBlockPos(packet.pos());
            // As a VarInt, each axis value from 0 to 2 takes a single byte on the wire.
            buf.writeVarInt(packet.axis());
            buf.writeDouble(packet.delta());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AdjustOffsetPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // 验证 axis 范围
            if (packet.axis() < 0 || packet.axis() > 2) {
                // An axis of 3 or -1 stops here, so adjustOffset only ever receives 0, 1 or 2;
                // delta is passed on exactly as sent.
                return;
            }
            Level level = context.player().level();
            // The loaded check keeps getBlockEntity from reaching into an unloaded chunk, and the
            // reach check uses 4.0 as the extra distance allowance.
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                be.adjustOffset(packet.axis(), packet.delta());
            }
        });
    }
}
