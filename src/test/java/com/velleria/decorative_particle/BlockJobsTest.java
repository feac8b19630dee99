/*
 * Drives the launcher with text commands and then reads both the server and the client copy of the
 * generator's block entity to check placement defaults, the hide toggle, redstone gating, the
 * outline, save and reload, and which requests the server drops. The base class starts a fresh
 * game before each test. Most tests call placeAndOpen first, so the click constants land on the
 * open screen's widgets, and they run a "tick" before reading a value a click changed.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velleria.decorative_particle.block.ParticleGeneratorBlock;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import org.junit.jupiter.api.Test;

/** J4, J11, J13, J17, J19 and J20: the block, its state and what the server refuses. */
class BlockJobsTest extends LauncherTestBase {

    @Test
    void placingGivesDefaultsOnBothSidesAndJoinsClientLoaded() {
        String out = run("place 0 64 0");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the exact
        // number of times the default state string appears, even when a match ends the output.
        assertEquals(2, out.split("\\[hidden=false,powered=false]", -1).length - 1, out);
        ParticleGeneratorBlockEntity be = server();
        assertNull(be.getSelectedParticle());
        assertEquals(1.0, be.getSizeX());
        assertEquals(5, be.getDensityLevel());
        assertEquals(0xFFFFFF, be.getFireflyColor());
        assertEquals(0, be.getRedstoneMode());
        // clientLoaded is static and is queried with both copies: it must hold the client's block
        // entity and not the server's.
        assertTrue(ParticleGeneratorBlockEntity.clientLoaded().contains(client()));
        assertFalse(ParticleGeneratorBlockEntity.clientLoaded().contains(server()));
    }

    @Test
    void blockToggleHidesTheModelAndFlipsItsSprite() throws InterruptedException {
        placeAndOpen();
        // The release ends the press. The tick lets the toggle take effect before the client's
        // block state is read.
        run(BLOCK_TOGGLE, "release 260 180", "tick");
        assertTrue(client().getBlockState().getValue(ParticleGeneratorBlock.HIDDEN));
        Thread.sleep(120); // the pressed look lasts 100 ms
        // The screen resyncs the toggle's sprite after drawing it, so the second frame shows it.
        String frame = run("frame", "frame");
        assertFalse(frame.contains("model ParticleGeneratorModel"), frame);
        assertTrue(frame.contains("pg_button.png 245,170 49x22 uv 142,"), frame);
        run(BLOCK_TOGGLE, "tick");
        assertFalse(client().getBlockState().getValue(ParticleGeneratorBlock.HIDDEN));
    }

    @Test
    void redstoneModeOneEmitsOnlyWhilePowered() {
        placeAndOpen();
        // The redstone toggle moves the server's mode from 0 to 1, as the next assertion checks.
        run(REDSTONE_TOGGLE, "tick");
        assertEquals(1, server().getRedstoneMode());
        pick("minecraft:flame");
        // In mode 1 with no signal, five ticks leave no live particle even with flame picked.
        assertTrue(run("tick 5", "frame").contains("particles 0\n"));
        // The signal goes at 1 64 0, next to the generator on the x axis. The command's output
        // reports the generator's new state with powered=true.
        assertTrue(run("power 1 64 0 on").contains("beside 0 64 0: Block{" + GENERATOR + "}[hidden=false,powered=true]"));
        assertTrue(client().getBlockState().getValue(ParticleGeneratorBlock.POWERED));
        assertTrue(run("tick 2", "frame").contains("particle minecraft:flame"));
        run("power 1 64 0 off");
        assertFalse(client().getBlockState().getValue(ParticleGeneratorBlock.POWERED));
    }

    @Test
    void onlyASignalSourceBesideTheGeneratorPowersIt() {
        // The signal below is switched on before the block exists, so the generator starts out
        // powered.
        assertTrue(run("power 0 63 0 on", "place 0 64 0").contains("[hidden=false,powered=true]"));
        // 2 64 0 is two blocks away, so switching it on while the block below is off leaves
        // POWERED false.
        run("power 0 63 0 off", "power 2 64 0 on");
        assertFalse(server().getBlockState().getValue(ParticleGeneratorBlock.POWERED));
    }

    @Test
    void hiddenGeneratorLosesItsOutlineUnlessTheItemIsHeld() {
        placeAndOpen();
        // A visible generator keeps its outline. Once hidden it loses it, and holding the
        // generator item brings it back.
        assertTrue(run("look 0 64 0", "frame").contains("outline 0 64 0 kept"));
        run(BLOCK_TOGGLE, "tick");
        assertTrue(run("frame").contains("outline 0 64 0 removed"));
        assertTrue(run("hold generator", "frame").contains("outline 0 64 0 kept"));
    }

    @Test
    void everySettingSurvivesSaveAndReload() {
        placeAndOpen();
        pick("firefly");
        // Every setting gets a non-default value, so a field that save or reload dropped would
        // change the state dump compared below.
        server().adjustOffset(1, 3);
        server().adjustSize(2, 4);
        server().setShowHitbox(true);
        server().setDensityLevel(8);
        server().setSpeedLevel(2);
        server().setLastPanel(2);
        server().setFireflyColor(0x123456);
        server().setRedstoneMode(1);
        run(BLOCK_TOGGLE, "tick");
        String before = run("state 0 64 0");
        run("save", "reload");
        assertEquals(before, run("state 0 64 0"));
        assertTrue(client().getBlockState().getValue(ParticleGeneratorBlock.HIDDEN));
        assertEquals(0x123456, client().getFireflyColor());
        assertTrue(ParticleGeneratorBlockEntity.clientLoaded().contains(client()));
    }

    @Test
    void requestsFromAfarOrForUnloadedPositionsAreIgnored() {
        placeAndOpen();
        // From z = 6 the player is past the four-block reach that PacketRulesTest checks, so
        // neither toggle reaches the server.
        run("walk 0 64 6", HITBOX_TOGGLE, BLOCK_TOGGLE, "tick");
        assertFalse(server().isShowHitbox());
        assertFalse(server().getBlockState().getValue(ParticleGeneratorBlock.HIDDEN));

        // The new generator at 70 64 0 is in a position the server reports as unloaded. Its state
        // must stay at the defaults after the toggle.
        run("close", "walk 70 64 1", "place 70 64 0", "use 70 64 0", BLOCK_TOGGLE, "tick");
        assertTrue(run("state 70 64 0").contains("[hidden=false,powered=false]"));
    }
}
