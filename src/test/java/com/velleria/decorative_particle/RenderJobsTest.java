/*
 * Draws frames through the launcher and checks the lines it reports: zone box geometry, which
 * particle class each type makes, the locator geometry for held items and the model pose changing
 * with game time. The per-type test calls startGame inside its loop, so each type begins in a new
 * game and no particles carry over from the one before.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** J12, J14 to J16 and J18: what each frame draws. */
class RenderJobsTest extends LauncherTestBase {

    @Test
    void hitboxToggleDrawsTheZoneBox() {
        placeAndOpen();
        assertTrue(run(HITBOX_TOGGLE, "tick", "frame").contains("geometry ParticleZoneOutlineRenderer"));
        // Pressing the same toggle again removes the box, so the button flips the setting and does
        // not only set it.
        assertFalse(run(HITBOX_TOGGLE, "tick", "frame").contains("geometry ParticleZoneOutlineRenderer"));
    }

    @Test
    void vanillaTypesAreEmittedEveryTick() {
        placeAndOpen();
        pick("minecraft:flame");
        // x6 counts live flames after the pick's own tick and these two, which is two a tick at
        // the default levels.
        assertTrue(run("tick 2", "frame").contains("particle minecraft:flame VanillaParticle x6"));
    }

    @Test
    void eachModParticleTypeMakesItsOwnParticleAndDies() {
        Map<String, String> classes = Map.of("ambient_fog", "AmbientFogParticle", "oak_leaves", "FallingLeavesParticle",
                "autumn_leaves", "FallingLeavesParticle", "green_flame", "GreenFlameParticle", "firefly", "FireflyParticle",
                "electric_arc", "ElectricArcParticle", "floating_runes", "FloatingRuneParticle", "aurora", "AuroraParticle",
                "will_o_wisp", "WillOWispParticle", "ember", "EmberParticle");
        classes.forEach((name, particleClass) -> {
            startGame();
            placeAndOpen();
            // The highest rate, 72 a tick, so the sparse arcs and auroras show up too.
            server().setDensityLevel(10);
            server().setSpeedLevel(10);
            pick("decorative_particle:" + name);
            String frame = run("tick 40", "frame");
            assertTrue(frame.contains("particle decorative_particle:" + name + " " + particleClass + " x"), frame);
            // Arcs and auroras show as their own geometry renderers. Every other type must show as
            // quads.
            if (name.equals("electric_arc")) assertTrue(frame.contains("geometry ElectricArcRenderer"), frame);
            else if (name.equals("aurora")) assertTrue(frame.contains("geometry AuroraCurtainRenderer"), frame);
            else assertTrue(frame.contains("\nquads "), frame);
            // Clearing the selection stops emission, so a count of 0 after 500 ticks shows that
            // every particle of the type dies on its own.
            server().setSelectedParticle(null);
            assertTrue(run("tick 500", "frame").contains("particles 0\n"), name);
        });
    }

    @Test
    void holdingTheItemLocatesEveryGenerator() {
        run("place 0 64 0", "place 5 64 5");
        String held = run("hold generator", "frame");
        // Both placed generators are drawn while the item is held.
        assertTrue(held.contains("geometry ParticleGeneratorLocatorRenderer text_background_see_through vertices 1152"), held);
        assertFalse(run("hold nothing", "frame").contains("ParticleGeneratorLocatorRenderer"));
    }

    @Test
    void generatorModelIsPosedFromGameTime() {
        run("place 0 64 0");
        String first = run("frame");
        assertTrue(first.contains("model ParticleGeneratorModel entity_translucent(decorative_particle:textures/block/particle_generator_model.png)"), first);
        String later = run("tick 20", "frame");
        // The frame reports a state value that moves with game time.
        assertTrue(later.contains(" state 1000 "), later);
        // With the state numbers removed the frames must still differ, so the pose itself changed
        // and not only the number printed.
        assertNotEquals(first.replaceAll("state \\d+ ", ""), later.replaceAll("state \\d+ ", ""));
    }
}
