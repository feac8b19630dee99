/*
 * Round-trips all nine payload codecs and checks the server handlers: they parse ids, clamp
 * values, drop bad axes and refuse requests from beyond reach or for unloaded positions. JUnit
 * runs the base class's startGame before placeGenerator, so each test gets a fresh game with a
 * generator at 0 64 0.
 */
package com.velleria.decorative_particle.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velleria.decorative_particle.LauncherTestBase;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Payload codecs and the checks every handler makes before it touches the generator. */
class PacketRulesTest extends LauncherTestBase {

    @BeforeEach
    void placeGenerator() {
        run("place 0 64 0");
    }

    /**
     * The tick lets the server handle the payload before the test reads the block entity.
     */
    private void send(CustomPacketPayload payload) {
        ClientPacketDistributor.sendToServer(payload);
        run("tick");
    }

    @SuppressWarnings("unchecked")
    private <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, ?> codec, T payload) {
        // The buffer starts empty. No readable bytes left after decode shows the decoder read
        // exactly what the encoder wrote.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(new byte[0], game.serverLevel.registryAccess());
        ((StreamCodec<RegistryFriendlyByteBuf, T>) codec).encode(buf, payload);
        T decoded = ((StreamCodec<RegistryFriendlyByteBuf, T>) codec).decode(buf);
        assertEquals(0, buf.readableBytes());
        return decoded;
    }

    @Test
    void everyPayloadSurvivesItsCodec() {
        // A position away from the origin, with a negative coordinate, so the position encoding is
        // really tested.
        BlockPos pos = new BlockPos(-12, 70, 33);
        Map<StreamCodec<RegistryFriendlyByteBuf, ?>, Object> payloads = Map.of(
                SetParticlePacket.STREAM_CODEC, new SetParticlePacket(pos, "minecraft:flame"),
                AdjustOffsetPacket.STREAM_CODEC, new AdjustOffsetPacket(pos, 2, -1.5),
                AdjustSizePacket.STREAM_CODEC, new AdjustSizePacket(pos, 1, 3.0),
                ToggleShowHitboxPacket.STREAM_CODEC, new ToggleShowHitboxPacket(pos),
                ToggleHiddenPacket.STREAM_CODEC, new ToggleHiddenPacket(pos),
                SetSetupPacket.STREAM_CODEC, new SetSetupPacket(pos, 7, 2),
                SetPanelPacket.STREAM_CODEC, new SetPanelPacket(pos, 2),
                SetFireflyColorPacket.STREAM_CODEC, new SetFireflyColorPacket(pos, 0xABCDEF),
                SetRedstoneModePacket.STREAM_CODEC, new SetRedstoneModePacket(pos, 1));
        // Each decoded payload must be equal to the one encoded.
        payloads.forEach((codec, payload) -> assertEquals(payload, roundTrip(codec, payload)));
    }

    @Test
    void particleIdsAreParsedAndABadOneChangesNothing() {
        send(new SetParticlePacket(POS, "minecraft:flame"));
        assertEquals(Identifier.parse("minecraft:flame"), server().getSelectedParticle());
        // "Bad Id" does not parse, so the selection stays on flame. An empty id clears it to null.
        send(new SetParticlePacket(POS, "Bad Id"));
        assertEquals(Identifier.parse("minecraft:flame"), server().getSelectedParticle());
        send(new SetParticlePacket(POS, ""));
        assertEquals(null, server().getSelectedParticle());
    }

    @Test
    void valuesAreClampedAndBadAxesIgnored() {
        // Axis 3 is out of range and changes nothing. -40 on axis 1 clamps to -9, and size 20 on
        // axis 2 clamps to 9.
        send(new AdjustOffsetPacket(POS, 3, 1));
        send(new AdjustOffsetPacket(POS, 1, -40));
        send(new AdjustSizePacket(POS, 2, 20));
        // Density 14 clamps to 10, speed -2 to 0, panel 5 to 2, mode 7 to 1, and the colour drops
        // its top byte to 0x123456.
        send(new SetSetupPacket(POS, 14, -2));
        send(new SetPanelPacket(POS, 5));
        send(new SetFireflyColorPacket(POS, 0xFF123456));
        send(new SetRedstoneModePacket(POS, 7));
        assertEquals(List.of(0.0, -9.0, 0.0), List.of(server().getOffsetX(), server().getOffsetY(), server().getOffsetZ()));
        assertEquals(9.0, server().getSizeZ());
        assertEquals(10, server().getDensityLevel());
        assertEquals(0, server().getSpeedLevel());
        assertEquals(2, server().getLastPanel());
        assertEquals(0x123456, server().getFireflyColor());
        assertEquals(1, server().getRedstoneMode());
    }

    @Test
    void handlersNeedReachOfFourAndALoadedPosition() {
        // The eye is 1.62 above the feet: from z = 4.9 the block is about 3.95 away, from 5.1 about 4.15.
        run("walk 0.5 64 4.9");
        send(new ToggleShowHitboxPacket(POS));
        // Within reach, so the first toggle turns the hitbox on.
        assertTrue(server().isShowHitbox());
        run("walk 0.5 64 5.1");
        send(new ToggleShowHitboxPacket(POS));
        // Out of reach, so the second toggle is dropped and the hitbox stays on.
        assertTrue(server().isShowHitbox());

        run("walk 70.5 64 1.5");
        run("place 70 64 0");
        send(new ToggleHiddenPacket(new BlockPos(70, 64, 0)));
        assertTrue(run("state 70 64 0").lines().findFirst().get().contains("hidden=false"));
        // The request went to a position the server reports as unloaded, and the block stayed
        // visible.
        assertFalse(game.serverLevel.isLoaded(new BlockPos(70, 64, 0)));
    }
}
