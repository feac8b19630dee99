/*
 * Checks how many particles the client spawns per tick: a fractional rate carried between ticks,
 * the carry dropped on unpowered ticks in redstone mode 1, and types that give nothing. Settings
 * are written straight to the server's block entity instead of going through the screen.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** The spawn accumulator, the redstone gate and the types clientTick refuses. */
class ClientTickRulesTest extends LauncherTestBase {

    /**
     * Runs the ticks, draws a frame and keeps the output from "particles " on, so callers can
     * check the live count with startsWith.
     */
    private String particlesAfter(String ticks) {
        String frame = run(ticks, "frame");
        return frame.substring(frame.indexOf("particles "));
    }

    @Test
    void fractionalRatesAreCarriedAcrossTicks() {
        run("place 0 64 0");
        // Levels 4 and 4 give 1/2 x 1/2, so one particle every two ticks.
        server().setDensityLevel(4);
        server().setSpeedLevel(4);
        server().setSelectedParticle(Identifier.parse("minecraft:heart"));
        // The counts are live particles, so they add up: 0 after the first half, 1 once the halves
        // make a whole, and 2 after two more ticks.
        assertTrue(particlesAfter("tick 1").startsWith("particles 0\n"));
        assertTrue(particlesAfter("tick 1").startsWith("particles 1\n"));
        assertTrue(particlesAfter("tick 2").startsWith("particles 2\n"));
    }

    @Test
    void unpoweredTicksDropTheCarriedFraction() {
        run("place 0 64 0", "power 1 64 0 on");
        server().setDensityLevel(4);
        server().setSpeedLevel(4);
        server().setRedstoneMode(1);
        server().setSelectedParticle(Identifier.parse("minecraft:heart"));
        // The first powered tick carries a half and the unpowered tick must discard it.
        run("tick 1", "power 1 64 0 off", "tick 1", "power 1 64 0 on");
        // Carried over, the half would have made a particle on this tick.
        assertTrue(particlesAfter("tick 1").startsWith("particles 0\n"));
    }

    @Test
    void unknownAndNonSimpleTypesEmitNothing() {
        run("place 0 64 0");
        // dust is the non-simple case and the missing id is an unregistered one. Three ticks of
        // either give no particles.
        server().setSelectedParticle(Identifier.parse("minecraft:dust"));
        assertTrue(particlesAfter("tick 3").startsWith("particles 0\n"));
        server().setSelectedParticle(Identifier.parse("decorative_particle:missing"));
        assertTrue(particlesAfter("tick 3").startsWith("particles 0\n"));
    }
}
