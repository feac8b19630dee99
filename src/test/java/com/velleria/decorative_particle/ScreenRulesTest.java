/*
 * Checks the screen's input rules through the drawn rows and the server's stored colour: the
 * search is trimmed and ignores case, scrolling stays within the list, and the hex box accepts
 * typed and pasted colours.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The screen's search filter, scroll clamp and hex colour input. */
class ScreenRulesTest extends LauncherTestBase {

    /**
     * Keeps only the list-row lines, joined with newlines, so one equality can pin the whole
     * visible list.
     */
    private String rows() {
        return run("frame").lines().filter(line -> line.startsWith("text 105,")).reduce("", (a, b) -> a + b + "\n");
    }

    @Test
    void searchIsTrimmedAndCaseBlind() {
        placeAndOpen();
        run(SEARCH, "type   GREEN_Fl ");
        // The padded, mixed-case query matches green_flame alone, so exactly one row is drawn.
        assertEquals("text 105,80 #FF3A3145 \"decorative_particle:green_flame\"\n", rows());
    }

    @Test
    void scrollingMovesOneRowAndStaysInTheList() {
        placeAndOpen();
        run("scroll 120 100 1");
        // Scrolling up at the top leaves the list unchanged, with ambient_fog still first.
        assertTrue(rows().startsWith("text 105,80 #FF3A3145 \"decorative_particle:ambient_fog\""));
        // Twelve types listed, so the last offset is 7 whatever the wheel's size.
        for (int i = 0; i < 10; i++) run("scroll 120 100 -3");
        // Ten scrolls of three go well past the end, and the list stops at the offset whose first
        // row is green_flame.
        assertTrue(rows().startsWith("text 105,80 #FF3A3145 \"decorative_particle:green_flame\""), rows());
        // Scrolling is bounded by the filtered list: one step down from the top of the "minecraft"
        // results puts flame first.
        run(SEARCH, "type minecraft", "scroll 120 100 -1");
        assertTrue(rows().startsWith("text 105,80 #FF3A3145 \"minecraft:flame\""));
    }

    private void openColourRow() {
        placeAndOpen();
        pick("firefly");
        // The tick lets the panel change reach the server before the hex box is clicked.
        run(PANEL_TOGGLE, PANEL_TOGGLE, "tick", HEX_BOX);
    }

    @Test
    void hexBoxRefusesWhatCannotBecomeAColour() {
        openColourRow();
        // An empty box takes only "#" first; after it, hex digits alone.
        run("key selectall", "key backspace", "type z1", "type #1g2");
        String frame = run("frame");
        // "z" is refused in an empty box and "g" after the "#", so only "#12" remains, drawn in
        // red as an incomplete colour.
        assertTrue(frame.contains("#FFFF5555 \"#12\""), frame);
        // "#12345" has five digits, still not a colour, so nothing is sent.
        assertFalse(run("type 345").contains("sent"));
    }

    @Test
    void pasteNormalisesShortAndPrefixedColours() {
        openColourRow();
        // "#abc" is expanded to AABBCC.
        run("clipboard #abc", "key paste", "tick");
        assertEquals(0xAABBCC, server().getFireflyColor());
        // A 0x prefix is accepted.
        run("clipboard 0x12ab34", "key paste", "tick");
        assertEquals(0x12AB34, server().getFireflyColor());
        // A word that is not hex leaves the stored colour as it was.
        run("clipboard purple", "key paste", "tick");
        assertEquals(0x12AB34, server().getFireflyColor());
        run("key copy");
        // Copy writes the colour back in upper case with a leading "#".
        assertEquals("#12AB34", Minecraft.getInstance().keyboardHandler.getClipboard());
    }
}
