/*
 * Client-to-server request that chooses which particle a generator emits, sent as a text
 * identifier. The codec writes the position and then a UTF string. The handler runs on the main
 * thread and checks the loaded chunk and the player's reach. It then turns the text into an
 * Identifier before it stores the result on the particle generator block entity. An empty string
 * clears the selection, and text that cannot be parsed leaves the selection unchanged.
 */
package com.velleria.decorative_particle.network;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import net.minecraft.IdentifierException;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetParticlePacket(BlockPos pos, String particle) implements CustomPacketPayload {

    public static final Type<SetParticlePacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "set_particle"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetParticlePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetParticlePacket decode(RegistryFriendlyByteBuf buf) {
            // readUtf with no explicit limit accepts at most 32767 characters, which matches the
            // default limit writeUtf uses.
            return new SetParticlePacket(buf.readBlockPos(), buf.readUtf());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SetParticlePacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeUtf(packet.particle());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetParticlePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                return;
            }
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // Null stands for no particle selected, and it is kept only when the string is
                // empty.
                Identifier particleId = null;
                if (!packet.particle().isEmpty()) {
                    try {
                        particleId = Identifier.parse(packet.particle());
                    } catch (IdentifierException e) {
                        // A string such as "Flame!" fails to parse because identifiers accept only
                        // lowercase letters, digits and a few symbols; the request then ends
                        // without calling setSelectedParticle.
                        return;
                    }
                }
                // Both "" and "minecraft:flame" get this far, the first arriving as null and the
                // second as a parsed Identifier.
                be.setSelectedParticle(particleId);
            }
        });
    }
}
