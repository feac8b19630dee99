/*
 * A fixed 73×16 slider with whole-number levels from 0 to 10, drawn from the same atlas as
 * TexturedButton. Each frame it draws a background strip, then a 7-pixel knob whose offset comes
 * from the level, with a separate sprite while hovered. Clicks and drags turn the mouse x into a
 * level with the inverse formula and report it to the callback only when it changes. setLevel
 * changes the level without calling the callback.
 */
package com.velleria.decorative_particle.client.widget;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TexturedSlider extends AbstractWidget {
    private static final Identifier ATLAS =
            Identifier.fromNamespaceAndPath("decorative_particle", "textures/gui/pg_button.png");

    private static final int ATLAS_W = 256;
    private static final int ATLAS_H = 256;

    public static final int WIDTH = 73;
    public static final int HEIGHT = 16;

    private static final int STRIP_SRC_X = 107;
    private static final int STRIP_SRC_Y = 70;

    private static final int KNOB_SRC_X = 82;
    private static final int KNOB_HOVER_SRC_X = 92;
    private static final int KNOB_SRC_Y = 70;
    private static final int KNOB_W = 7;
    private static final int KNOB_H = 16;

    /**
     * The knob's left edge runs from local x 10 at level 0 to 56 at level 10, which is 4.6 pixels
     * per level.
     */
    private static final double TRACK_LOCAL_X = 10.0;
    private static final double KNOB_TRAVEL = 46.0;

    private static final int MIN_LEVEL = 0;
    private static final int MAX_LEVEL = 10;

    private int level;
    /**
     * May be null; updateFromMouse checks for that.
     */
    private final IntConsumer onLevelChanged;

    public TexturedSlider(int x, int y, int initialLevel, IntConsumer onLevelChanged) {
        super(x, y, WIDTH, HEIGHT, Component.empty());
        // Out-of-range levels are clamped to 0–10 rather than rejected.
        this.level = clamp(initialLevel);
        this.onLevelChanged = onLevelChanged;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Does not notify onLevelChanged, so code can set the level without triggering the callback.
     */
    public void setLevel(int level) {
        this.level = clamp(level);
    }

    private static int clamp(int value) {
        return Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, value));
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, ATLAS,
                this.getX(), this.getY(),
                STRIP_SRC_X, STRIP_SRC_Y,
                this.width, this.height,
                ATLAS_W, ATLAS_H);

        // Level 3 gives 10 + 3 × 4.6 = 23.8, which rounds to 24.
        int knobLocalX = (int) Math.round(TRACK_LOCAL_X + level * (KNOB_TRAVEL / MAX_LEVEL));
        int knobSrcX = this.isHovered() ? KNOB_HOVER_SRC_X : KNOB_SRC_X;
        graphics.blit(RenderPipelines.GUI_TEXTURED, ATLAS,
                this.getX() + knobLocalX, this.getY(),
                knobSrcX, KNOB_SRC_Y,
                KNOB_W, KNOB_H,
                ATLAS_W, ATLAS_H);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Clicking anywhere on the slider jumps straight to that level rather than needing the
        // knob to be grabbed.
        updateFromMouse(event.x());
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
        updateFromMouse(event.x());
        super.onDrag(event, dragX, dragY);
    }

    private void updateFromMouse(double mouseX) {
        double relX = mouseX - this.getX();
        // Inverts the knob placement, offset by half the knob's width so the knob centers under
        // the mouse. A local x of 37.5 gives (37.5 − 10 − 3.5) × 10 / 46 = 5.2, which rounds to 5.
        // A local x of 0 gives −2.9, which rounds to −3 and clamps to 0.
        int newLevel = clamp((int) Math.round((relX - TRACK_LOCAL_X - KNOB_W / 2.0) * MAX_LEVEL / KNOB_TRAVEL));
        // A drag inside one step changes nothing and does not call the callback again.
        if (newLevel != this.level) {
            this.level = newLevel;
            if (this.onLevelChanged != null) {
                this.onLevelChanged.accept(this.level);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The message passed to the superclass is empty, so narration gets no label from it.
        this.defaultButtonNarrationText(output);
    }
}
