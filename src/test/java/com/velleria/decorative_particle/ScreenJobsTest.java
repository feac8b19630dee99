/*
 * Drives the generator screen with clicks, keys and typing at the coordinates the base class
 * names, and checks both the drawn frames and the values that reach the server's block entity. A
 * server value only changes after a "tick", so tests tick before reading one. The third panel is
 * reached with two presses of the panel toggle.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velleria.decorative_particle.client.screen.ParticleGeneratorScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** J5 to J10: the generator's screen and what its widgets send. */
class ScreenJobsTest extends LauncherTestBase {

    @Test
    void usingOpensTheScreenFromTheMenuBuffer() {
        String out = placeAndOpen();
        // Opening reports the extra data read from the menu buffer.
        assertTrue(out.contains("extra data 8 bytes"), out);
        ParticleGeneratorScreen screen = assertInstanceOf(ParticleGeneratorScreen.class, Minecraft.getInstance().screen);
        assertEquals("Particle Generator", screen.getTitle().getString());
        String frame = run("frame");
        assertTrue(frame.contains("blit decorative_particle:textures/gui/pg_main.png 72,22"), frame);
        // Five lines at x 105 are the visible rows of the particle list.
        assertEquals(5, frame.lines().filter(line -> line.startsWith("text 105,")).count());
        // OFFSET panel: minus and plus for each axis, and three value boxes showing 0.
        assertEquals(6, frame.lines().filter(line -> line.matches("blit .* 20x22 uv (0|21),(21|44)")).count(), frame);
        assertEquals(3, frame.lines().filter(line -> line.endsWith("#FFFFFFFF \"0\"")).count());
    }

    @Test
    void pickingFiltersScrollsAndStoresTheSelection() {
        placeAndOpen();
        String list = run(SEARCH, "type minecraft", "frame");
        assertTrue(list.contains("\"minecraft:flame\"") && list.contains("\"minecraft:heart\""), list);
        assertFalse(list.contains("elder_guardian") || list.contains("minecraft:dust"), list);
        run("key selectall", "key backspace", "scroll 120 100 -1");
        // With the search cleared, one step down the list puts aurora in the first row, drawn in
        // the unselected colour.
        assertTrue(run("frame").contains("text 105,80 #FF3A3145 \"decorative_particle:aurora\""));
        run(ROW_0, "tick");
        assertEquals(Identifier.parse("decorative_particle:aurora"), server().getSelectedParticle());
        // Once stored, the same row is drawn in the selected colour #FFFFFF55.
        assertTrue(run("frame").contains("text 105,80 #FFFFFF55 \"decorative_particle:aurora\""));
    }

    @Test
    void offsetButtonsMoveTheZoneWithinNineBlocks() {
        placeAndOpen();
        String out = "";
        // Twelve presses, three more than the limit.
        for (int i = 0; i < 12; i++) out += run(X_PLUS);
        run("tick", HITBOX_TOGGLE, "tick");
        // Each press sends an AdjustOffsetPacket with delta 1.0 for axis 0.
        assertTrue(out.contains("AdjustOffsetPacket[pos=BlockPos{x=0, y=64, z=0}, axis=0, delta=1.0]"), out);
        assertEquals(9.0, server().getOffsetX());
        // The client copy has taken the offset as well: its zone box starts at x 9.0.
        assertEquals(9.0, client().zoneAABB().minX);
        String frame = run("frame");
        assertTrue(frame.contains("text 162,203 #FFFFFFFF \"9\""), frame);
    }

    @Test
    void sizePanelIsRememberedAndClampsTheSize() {
        placeAndOpen();
        // The panel toggle stores panel 1 on the server. Reopening the screen returns to that
        // panel, so X_MINUS then acts on size.
        run(PANEL_TOGGLE, "tick");
        assertEquals(1, server().getLastPanel());
        run("close", "use 0 64 0", X_MINUS, "tick");
        // Size X starts at 1.0 and stays there, so 1.0 is the lower bound.
        assertEquals(1.0, server().getSizeX());
        for (int i = 0; i < 10; i++) run(X_PLUS);
        run("tick");
        assertEquals(9.0, server().getSizeX());
        // Offset X is unchanged, which shows the size panel's buttons never move the offset.
        assertEquals(0.0, server().getOffsetX());
        assertTrue(run("frame").contains("#FFFFFFFF \"9\""));
    }

    @Test
    void setupSlidersSetTheRate() {
        placeAndOpen();
        // On the third panel, the click at 211 230 puts density at 10 and the drag from 165 to 164
        // at y 207 puts speed at 0.
        run(PANEL_TOGGLE, PANEL_TOGGLE, "click 211 230", "release 211 230", "click 165 207", "drag 164 207", "release 164 207", "tick");
        assertEquals(10, server().getDensityLevel());
        assertEquals(0, server().getSpeedLevel());
        pick("minecraft:heart");
        // 2 x 6 x 1/6 = 2 a tick: the pick's tick and three more.
        assertTrue(run("tick 3", "frame").contains("particle minecraft:heart VanillaParticle x8"));
    }

    @Test
    void hexBoxTintsFirefliesAndRefreshResets() {
        placeAndOpen();
        pick("firefly");
        // Typing "#00" shows the box in red and sends nothing, since it is not yet a full colour.
        run(PANEL_TOGGLE, PANEL_TOGGLE, "tick", "frame", HEX_BOX, "key selectall", "key backspace", "type #00");
        assertTrue(run("frame").contains("#FFFF5555 \"#00\""));
        String typed = run("type 00FF");
        // The sixth digit completes "#0000FF" and sends rgb 255.
        assertTrue(typed.contains("SetFireflyColorPacket[pos=BlockPos{x=0, y=64, z=0}, rgb=255]"), typed + run("frame"));
        // Once the untinted fireflies have died, every live one was spawned with the tint.
        run("tick 60");
        assertEquals(0x0000FF, server().getFireflyColor());
        // Spawned fireflies are pure blue at 0.8 to 1 brightness.
        assertTrue(run("frame").matches("(?s).*quads decorative_particle:pipeline/low_alpha_particle .* first #..0000.*"));
        run(REFRESH, "tick");
        // Refresh sets the colour back to white.
        assertEquals(0xFFFFFF, server().getFireflyColor());
    }
}
