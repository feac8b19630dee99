// Stand-in for the host's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width, height;
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Font font = minecraft.font;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        focused = null;
        init();
    }

    protected void init() {}
    public void tick() {}
    public void removed() {}
    public void onClose() { minecraft.setScreen(null); }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { children.add(widget); return widget; }

    public final void extractRenderStateWithTooltipAndSubtitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing here; the game paints the menu background.
     */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : children) w.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public AbstractWidget getFocused() { return focused; }
    public void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        if (widget != null) widget.setFocused(true);
        focused = widget;
    }
    public boolean isDragging() { return dragging; }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget w : children) {
            if (w.mouseClicked(event, doubleClick)) {
                setFocused(w);
                // A non-left click clears dragging here; the game only sets it on a left click.
                dragging = event.button() == 0;
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0 && dragging) {
            dragging = false;
            if (focused != null) return focused.mouseReleased(event);
        }
        return children.stream().anyMatch(w -> w.isMouseOver(event.x(), event.y()) && w.mouseReleased(event));
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return focused != null && dragging && event.button() == 0 && focused.mouseDragged(event, dragX, dragY);
    }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return children.stream().anyMatch(w -> w.isMouseOver(x, y) && w.mouseScrolled(x, y, scrollX, scrollY));
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here without asking shouldCloseOnEsc, and Tab or arrows move no
        // focus as in the game.
        if (event.isEscape()) { onClose(); return true; }
        return focused != null && focused.keyPressed(event);
    }

    public boolean charTyped(CharacterEvent event) { return focused != null && focused.charTyped(event); }
}
