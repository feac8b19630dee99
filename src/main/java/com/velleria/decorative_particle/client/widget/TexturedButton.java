package com.velleria.decorative_particle.client.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

/**
 * A button drawn from a 256×256 atlas. spriteX picks the column and spriteYOffset shifts all three
 * rows (pressed, unpressed, hover), so one atlas can hold several button styles. The pressed look
 * shows while the left mouse button is down over the button, and for 100 ms after a click. Short
 * buttons get special vertical placement so the 20-pixel pressed row and the 22-pixel unpressed
 * row line up. The label is centered and greyed when the button is inactive.
 */
public class TexturedButton extends Button {
    private static final Identifier ATLAS =
            Identifier.fromNamespaceAndPath("decorative_particle", "textures/gui/pg_button.png");

    private static final int ATLAS_W = 256;
    private static final int ATLAS_H = 256;

    /**
     * Atlas rows: pressed at y 0 (20 tall), unpressed at y 21 (22 tall), and hover at y 44, which
     * is drawn at the same height as unpressed.
     */
    private static final int ROW_PRESSED_Y = 0;
    private static final int ROW_PRESSED_H = 20;
    private static final int ROW_UNPRESSED_Y = 21;
    private static final int ROW_UNPRESSED_H = 22;
    private static final int ROW_HOVER_Y = 44;

    /**
     * Both source offsets can be changed after construction, so the button's look can switch at
     * runtime.
     */
    private int spriteX;
    private int spriteYOffset;
    /**
     * Millisecond timestamp until which the pressed sprite is forced, so a quick click still
     * flashes.
     */
    private long pressedUntilMillis = 0L;

    public TexturedButton(int x, int y, int width, int height, int spriteX,
                          Component message, OnPress onPress) {
        this(x, y, width, height, spriteX, 0, message, onPress);
    }

    public TexturedButton(int x, int y, int width, int height, int spriteX, int spriteYOffset,
                          Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.spriteX = spriteX;
        this.spriteYOffset = spriteYOffset;
    }

    public void setSpriteX(int spriteX) {
        this.spriteX = spriteX;
    }

    public void setSpriteYOffset(int spriteYOffset) {
        this.spriteYOffset = spriteYOffset;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The flash timer is set before the press handler runs.
        this.pressedUntilMillis = Util.getMillis() + 100L;
        super.onClick(event, doubleClick);
    }

    public boolean isPressedVisual() {
        // Reads the global left-button state, so holding the button down elsewhere and moving onto
        // the button also shows it pressed.
        boolean held = this.isHovered() && Minecraft.getInstance().mouseHandler.isLeftPressed();
        return held || Util.getMillis() < this.pressedUntilMillis;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        boolean hovered = this.isHovered();
        boolean pressed = this.isPressedVisual();

        if (pressed) {
            // Bottom-aligns the 20-pixel pressed sprite, one pixel lower on short buttons. At
            // height 20 it is drawn at y+1; at height 24, at y+4.
            int pressedY = this.getY() + (this.height - ROW_PRESSED_H) + (this.height < ROW_UNPRESSED_H ? 1 : 0);
            graphics.blit(RenderPipelines.GUI_TEXTURED, ATLAS,
                    this.getX(), pressedY,
                    this.spriteX, ROW_PRESSED_Y + this.spriteYOffset,
                    this.width, ROW_PRESSED_H, ATLAS_W, ATLAS_H);
        } else {
            int srcY = (hovered ? ROW_HOVER_Y : ROW_UNPRESSED_Y) + this.spriteYOffset;
            // A button shorter than 22 pixels still gets the whole 22-pixel sprite, starting one
            // pixel above; at height 20 that covers y−1 to y+21.
            if (this.height < ROW_UNPRESSED_H) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, ATLAS,
                        this.getX(), this.getY() - 1,
                        this.spriteX, srcY,
                        this.width, ROW_UNPRESSED_H, ATLAS_W, ATLAS_H);
            } else {
                // A button at least 22 tall copies exactly its own height of rows from the atlas.
                graphics.blit(RenderPipelines.GUI_TEXTURED, ATLAS,
                        this.getX(), this.getY(),
                        this.spriteX, srcY,
                        this.width, this.height, ATLAS_W, ATLAS_H);
            }
        }

        // Opaque white when active, grey when inactive.
        int color = this.active ? 0xFFFFFFFF : 0xFFA0A0A0;
        // Centers 8-pixel-tall text vertically; at height 20 the label's top is at y+6.
        graphics.centeredText(Minecraft.getInstance().font, this.getMessage(),
                this.getX() + this.width / 2,
                this.getY() + (this.height - 8) / 2,
                color);
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates the button's message with the default button text.
        this.defaultButtonNarrationText(output);
    }
}
