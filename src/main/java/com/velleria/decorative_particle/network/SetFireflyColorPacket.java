/*
 * Client-to-server request that sets a particle generator's firefly colour from a single packed
 * RGB int. The codec sends the position, then the colour as a VarInt. The handler queues its work
 * on the main thread and drops the request if the chunk is not loaded or the player is out of
 * reach. Otherwise it hands the colour to the block entity at that position, but only when that
 * block entity is a particle generator.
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

public record SetFireflyColorPacket(BlockPos pos, int rgb) implements CustomPacketPayload {

    public static final Type<SetFireflyColorPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "set_firefly_color"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetFireflyColorPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetFireflyColorPacket decode(RegistryFriendlyByteBuf buf) {
            // The colour travels as a VarInt, so 0xFF8800 (16746496, 24 significant bits) takes
            // four bytes, while an int with its top bit set takes five.
            return new SetFireflyColorPacket(buf.readBlockPos(), buf.readVarInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SetFireflyColorPacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeVarInt(packet.rgb());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetFireflyColorPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            // Both checks run before any block entity lookup, so a position that is unloaded or
            // out of reach never touches the world.
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            // No channel or range check happens here; setFireflyColor keeps the low 24 bits.
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                be.setFireflyColor(packet.rgb());
            }
        });
    }
}
