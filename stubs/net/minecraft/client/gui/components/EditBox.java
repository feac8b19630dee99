// Stand-in for the host's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, cursorPos, highlightPos, textColor = 0xFFE0E0E0;
    private boolean bordered = true;
    private Component hint;
    private Consumer<String> responder = s -> {};
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setTextColor(int color) { textColor = color; }
    public boolean isVisible() { return visible; }
    public String getValue() { return value; }
    public int getCursorPosition() { return cursorPos; }
    public String getHighlighted() { return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos)); }
    public void setHighlightPos(int pos) { highlightPos = Math.max(0, Math.min(value.length(), pos)); }
    /**
     * No editable flag exists here; the game also requires the box to be editable.
     */
    public boolean canConsumeInput() { return visible && isFocused(); }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) changed(value.substring(0, length), length);
    }

    public void setValue(String text) {
        if (filter.test(text)) changed(text.length() > maxLength ? text.substring(0, maxLength) : text, text.length());
    }

    private void changed(String text, int cursor) {
        value = text;
        moveCursorTo(cursor);
        responder.accept(value);
    }

    private void moveCursorTo(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        setHighlightPos(cursorPos);
    }

    private void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos), end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() + end - start;
        if (room <= 0) return;
        StringBuilder sb = new StringBuilder();
        text.codePoints().filter(cp -> new CharacterEvent(cp, 0).isAllowedChatCharacter()).forEach(sb::appendCodePoint);
        String s = sb.substring(0, Math.min(sb.length(), room));
        String next = new StringBuilder(value).replace(start, end, s).toString();
        if (filter.test(next)) changed(next, start + s.length());
    }

    @Override public boolean keyPressed(KeyEvent event) {
        if (!canConsumeInput()) return false;
        var keyboard = Minecraft.getInstance().keyboardHandler;
        // Only backspace, arrows, Home, End and ctrl shortcuts act; Delete, cut and word moves
        // return false, and shift never extends a selection, unlike the game.
        switch (event.key()) {
            case 259 -> { // backspace: the selection, else the character before the cursor
                int anchor = highlightPos;
                String before = value;
                if (highlightPos == cursorPos) setHighlightPos(cursorPos - 1);
                if (highlightPos != cursorPos) insertText("");
                if (value == before) setHighlightPos(anchor); // refused by the filter: nothing changes
            }
            case 262 -> moveCursorTo(cursorPos + 1);
            case 263 -> moveCursorTo(cursorPos - 1);
            case 268 -> moveCursorTo(0);
            case 269 -> moveCursorTo(value.length());
            default -> {
                if (event.isSelectAll()) { moveCursorTo(value.length()); setHighlightPos(0); }
                else if (event.isCopy()) keyboard.setClipboard(getHighlighted());
                else if (event.isPaste()) insertText(keyboard.getClipboard());
                else return false;
            }
        }
        return true;
    }

    @Override public boolean charTyped(CharacterEvent event) {
        if (!canConsumeInput() || !event.isAllowedChatCharacter()) return false;
        insertText(event.codepointAsString());
        return true;
    }

    private int textX() { return bordered ? getX() + 4 : getX(); }

    /**
     * The cursor lands at a fixed 6 pixels per character; the game measures glyph widths and adds
     * the scroll offset.
     */
    @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { moveCursorTo((int) (event.x() - textX()) / 6); }

    // stand-in: no scrolling, cursor or selection drawn.
    @Override public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        String shown = hint != null && value.isEmpty() && !isFocused() ? hint.getString() : value;
        graphics.text(font, shown, textX(), bordered ? getY() + (height - 8) / 2 : getY(), textColor, true);
    }

    @Override protected void updateWidgetNarration(NarrationElementOutput output) {}
}
