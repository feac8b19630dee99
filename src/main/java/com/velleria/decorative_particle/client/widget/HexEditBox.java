/*
 * A single-line text box specialized for hex colors, which draws its own text, cursor and
 * selection instead of the stock look. Text color, max length and highlight anchor are mirrored in
 * local fields through overridden setters, because drawing reads these copies. Pasting runs the
 * clipboard through parseClipboardHex, so only a well-formed color replaces the value, and a
 * rejected paste leaves the value unchanged. Copying with nothing selected copies the whole value.
 * Text always starts at the widget's left edge with no scrolling, which suits short values like
 * "#RRGGBB".
 */
package com.velleria.decorative_particle.client.widget;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public class HexEditBox extends EditBox {
    private static final int CURSOR_COLOR = 0xFFD0D0D0;
    private static final int SHADOW_COLOR = 0x66000000;

    /**
     * Used to measure the cursor and selection offsets and to draw the text.
     */
    private final Font font;
    /**
     * These copies are only updated through the overridden setters below; drawing reads them
     * instead of the superclass state.
     */
    private int textColor = 0xFFE0E0E0;
    private int maxLength = 32;
    /**
     * Selection anchor, clamped here and again at render time because the value can shrink after
     * it was set.
     */
    private int highlightPos = 0;
    /**
     * Reset on gaining focus so the blink cycle starts in its visible phase.
     */
    private long focusedAtMillis = Util.getMillis();

    public HexEditBox(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
        this.font = font;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.textColor = color;
    }

    @Override
    public void setMaxLength(int length) {
        super.setMaxLength(length);
        this.maxLength = length;
    }

    @Override
    public void setHighlightPos(int pos) {
        super.setHighlightPos(pos);
        // Clamped so the substring calls during rendering stay inside the current value.
        this.highlightPos = Mth.clamp(pos, 0, this.getValue().length());
    }

    @Override
    public void setFocused(boolean isFocused) {
        super.setFocused(isFocused);
        if (isFocused) {
            this.focusedAtMillis = Util.getMillis();
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // A paste is always consumed, even when the clipboard fails to parse, so the raw clipboard
        // text never reaches the superclass's own paste handling.
        if (this.canConsumeInput() && event.isPaste()) {
            String parsed = parseClipboardHex(
                    Minecraft.getInstance().keyboardHandler.getClipboard());
            if (parsed != null) {
                this.setValue(parsed);
            }
            return true;
        }
        // Only when nothing is selected; with a selection, the superclass copies just the selected
        // text.
        if (this.canConsumeInput() && event.isCopy() && this.getHighlighted().isEmpty()) {
            Minecraft.getInstance().keyboardHandler.setClipboard(this.getValue());
            return true;
        }
        return super.keyPressed(event);
    }

    /**
     * Accepts an optional "#" or case-insensitive "0x" prefix around 6 or 3 hex digits and returns
     * "#RRGGBB" in upper case. For example, " 0xabc " → "abc" → "#AABBCC". Anything else,
     * including 8-digit values and null, gives null.
     */
    @Nullable
    private static String parseClipboardHex(@Nullable String raw) {
        if (raw == null) {
            return null;
        }
        String s = raw.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        } else if (s.regionMatches(true, 0, "0x", 0, 2)) {
            s = s.substring(2);
        }
        if (s.matches("[0-9a-fA-F]{6}")) {
            return "#" + s.toUpperCase(Locale.ROOT);
        }
        // Short form: each digit is doubled, as in CSS.
        if (s.matches("[0-9a-fA-F]{3}")) {
            StringBuilder expanded = new StringBuilder("#");
            for (char c : s.toCharArray()) {
                expanded.append(c).append(c);
            }
            return expanded.toString().toUpperCase(Locale.ROOT);
        }
        return null;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!this.isVisible()) {
            return;
        }

        String value = this.getValue();
        int cursorPos = this.getCursorPosition();
        int textX = this.getX();
        int textY = this.getY();

        if (!value.isEmpty()) {
            drawShadowed(guiGraphics, value, textX, textY, this.textColor);
        }

        // The cursor's pixel position is the width of the text before it.
        int cursorX = textX + this.font.width(value.substring(0, cursorPos));
        // A thin bar is drawn when the cursor is inside the text or the box is full; an underscore
        // is drawn when the cursor sits at the end with room left.
        boolean hasRoom = cursorPos < value.length() || value.length() >= this.maxLength;
        // Blinks in 300 ms phases counted from the moment of focus: visible for 0–299 ms, hidden
        // for 300–599 ms, and so on.
        boolean cursorBlinkOn = this.isFocused()
                && (Util.getMillis() - this.focusedAtMillis) / 300L % 2L == 0L;

        if (cursorBlinkOn) {
            if (hasRoom) {
                // The bar is 1 pixel wide and spans from one pixel above the text to 9 pixels
                // below its top.
                guiGraphics.fill(cursorX, textY - 1, cursorX + 1, textY + 9, CURSOR_COLOR);
            } else {
                drawShadowed(guiGraphics, "_", cursorX, textY, this.textColor);
            }
        }

        // The local highlightPos copy tracks the selection anchor; a selection exists only when it
        // differs from the cursor.
        int anchorPos = Mth.clamp(this.highlightPos, 0, value.length());
        if (anchorPos != cursorPos) {
            int anchorX = textX + this.font.width(value.substring(0, anchorPos));
            // renderHighlightBox reorders the corners, so the anchor can be on either side of the
            // cursor.
            this.renderHighlightBox(guiGraphics, cursorX, textY - 1, anchorX - 1, textY + 1 + 9);
        }
    }

    private void drawShadowed(GuiGraphicsExtractor guiGraphics, String text, int x, int y, int color) {
        // The shadow is drawn one pixel lower and first, so the colored text covers it.
        guiGraphics.text(this.font, text, x, y + 1, SHADOW_COLOR, false);
        guiGraphics.text(this.font, text, x, y, color, false);
    }

    private void renderHighlightBox(GuiGraphicsExtractor guiGraphics, int minX, int minY, int maxX, int maxY) {
        // The corners are put in a fixed order before filling, whichever side the anchor was on.
        if (minX < maxX) {
            int swap = minX;
            minX = maxX;
            maxX = swap;
        }
        if (minY < maxY) {
            int swap = minY;
            minY = maxY;
            maxY = swap;
        }
        // Both x edges are clipped to the widget's right edge, so a long selection never paints
        // outside the box.
        if (maxX > this.getX() + this.width) {
            maxX = this.getX() + this.width;
        }
        if (minX > this.getX() + this.width) {
            minX = this.getX() + this.width;
        }
        guiGraphics.fill(RenderPipelines.GUI_TEXT_HIGHLIGHT, minX, minY, maxX, maxY, 0xFF0000FF);
    }
}
