/*
 * Client-to-server request that sets a particle generator's density level and speed level together
 * in one packet. The codec writes the position, then density, then speed, each level as a VarInt.
 * The handler runs on the main thread and first checks that the chunk is loaded and the block is
 * in reach. It then applies both values to the particle generator block entity found at that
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

public record SetSetupPacket(BlockPos pos, int density, int speed) implements CustomPacketPayload {

    public static final Type<SetSetupPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "set_setup"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetSetupPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetSetupPacket decode(RegistryFriendlyByteBuf buf) {
            // Density comes before speed on the wire, so exchanging the two reads would silently
            // swap the settings.
            return new SetSetupPacket(buf.readBlockPos(), buf.readVarInt(), buf.readVarInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SetSetupPacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeVarInt(packet.density());
            buf.writeVarInt(packet.speed());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetSetupPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                // When this check fails, neither level changes, because both setters are called
                // only further down.
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // The two setters run back to back in one queued task, so no other main-thread
                // work can observe density changed while speed is not.
                be.setDensityLevel(packet.density());
                be.setSpeedLevel(packet.speed());
            }
        });
    }
}
