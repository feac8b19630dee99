// Stand-in for the host's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int width, height;
    private final int x, y;
    private final Component message;
    protected boolean isHovered;
    public boolean active = true, visible = true;
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = within(mouseX, mouseY);
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        if (isHovered && tooltip != null) graphics.tooltip = tooltip.message().getString();
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
    protected abstract void updateWidgetNarration(NarrationElementOutput output);
    protected void defaultButtonNarrationText(NarrationElementOutput output) {}

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {}

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        // The game plays the click sound before onClick; this stub is silent.
        onClick(event, doubleClick);
        return true;
    }
    /**
     * No onRelease hook runs; the game's widgets call one on a left release.
     */
    public boolean mouseReleased(MouseButtonEvent event) { return event.button() == 0; }
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Any button drags here; the game drags only for a valid click button, else returns false.
        onDrag(event, dragX, dragY);
        return true;
    }
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }
    public boolean keyPressed(KeyEvent event) { return false; }
    public boolean charTyped(CharacterEvent event) { return false; }
    public boolean isMouseOver(double mx, double my) { return active && visible && within(mx, my); }
    private boolean within(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public boolean isHovered() { return isHovered; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Component getMessage() { return message; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
}
