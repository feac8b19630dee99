// Stand-in for the host's Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    private final OnPress onPress;

    /**
     * The narration factory is dropped; the game uses it for narration.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress.onPress(this); }

    @Override public boolean keyPressed(KeyEvent event) {
        if (!active || !visible || !isFocused() || !event.isSelection()) return false;
        // No click sound plays; the game's buttons play one.
        onPress.onPress(this);
        return true;
    }

    @Override protected final void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    public interface OnPress { void onPress(Button button); }
    public interface CreateNarration { Component createNarrationMessage(Supplier<Component> message); }
}
