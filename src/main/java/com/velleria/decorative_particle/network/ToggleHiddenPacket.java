/*
 * Client-to-server request that flips the generator's HIDDEN block-state property at a given
 * position. Only the position is sent. Unlike the other generator packets, this handler works on
 * the block state, not the block entity. On the main thread it checks that the chunk is loaded and
 * the block is in reach, then writes the inverted state back.
 */
package com.velleria.decorative_particle.network;

import com.velleria.decorative_particle.block.ParticleGeneratorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleHiddenPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<ToggleHiddenPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("decorative_particle", "toggle_hidden"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleHiddenPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ToggleHiddenPacket decode(RegistryFriendlyByteBuf buf) {
            // The packet carries no target value; the server decides the new value from the
            // current block state.
            return new ToggleHiddenPacket(buf.readBlockPos());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ToggleHiddenPacket packet) {
            buf.writeBlockPos(packet.pos());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ToggleHiddenPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            BlockPos pos = packet.pos();
            // Both the loaded check and the reach check happen before getBlockState, so an
            // unloaded chunk is never read.
            if (!level.isLoaded(pos) || !context.player().canInteractWithBlock(pos, 4.0)) {
                return;
            }
            BlockState state = level.getBlockState(pos);
            // Checking for the property first leaves any other block at that position untouched,
            // since setValue on a state without HIDDEN would throw.
            if (state.hasProperty(ParticleGeneratorBlock.HIDDEN)) {
                // The new value is the state read at handling time, so two requests cancel out.
                // UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(pos, state.setValue(ParticleGeneratorBlock.HIDDEN, !state.getValue(ParticleGeneratorBlock.HIDDEN)), Block.UPDATE_ALL);
            }
        });
    }
}
