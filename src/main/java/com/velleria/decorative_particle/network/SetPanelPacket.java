/*
 * Client-to-server request that records which panel of the generator screen was last open. The
 * wire layout is a position followed by the panel number as a VarInt. The handler runs on the main
 * thread and does nothing unless the chunk is loaded and the block is within the player's reach.
 * If a particle generator block entity is found there, the panel number is handed straight to it.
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

public record SetPanelPacket(BlockPos pos, int panel) implements CustomPacketPayload {

    public static final Type<SetPanelPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "set_panel"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SetPanelPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetPanelPacket decode(RegistryFriendlyByteBuf buf) {
            // Position is read before the panel number, in the same order encode writes them.
            return new SetPanelPacket(buf.readBlockPos(), buf.readVarInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SetPanelPacket packet) {
            buf.writeBlockPos(packet.pos());
            buf.writeVarInt(packet.panel());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetPanelPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            if (!level.isLoaded(packet.pos()) || !context.player().canInteractWithBlock(packet.pos(), 4.0)) {
                // An unloaded position or one out of reach returns here, so the stored panel keeps
                // its previous value.
                return;
            }
            // Looking up the block entity on the main thread means it reflects the world as it is
            // when the request is handled, not when the request was sent.
            BlockEntity blockEntity = level.getBlockEntity(packet.pos());
            if (blockEntity instanceof ParticleGeneratorBlockEntity be) {
                // Any int is accepted here; setLastPanel clamps it to 0..2 before storing.
                be.setLastPanel(packet.panel());
            }
        });
    }
}
