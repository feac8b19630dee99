// Stand-in for the host's KeyboardHandler.
package net.minecraft.client;

import java.util.Map;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;

// stand-in: the launcher's input; GLFW key codes, the last three with ctrl.
public class KeyboardHandler {
    private static final Map<String, Integer> KEYS = Map.of("backspace", 259, "enter", 257, "escape", 256, "left", 263, "right", 262,
            "home", 268, "end", 269, "selectall", 65, "copy", 67, "paste", 86);
    private String clipboard = "";

    public String getClipboard() { return clipboard; }
    public void setClipboard(String text) { clipboard = text; }

    // Extracted first: the player acts on what was last drawn.
    static Screen screen() {
        Minecraft.getInstance().gameRenderer.extractScreen();
        return Minecraft.getInstance().screen;
    }

    public boolean type(String text) {
        Screen s = screen();
        return s != null && text.codePoints().mapToObj(cp -> s.charTyped(new CharacterEvent(cp, 0))).reduce(false, Boolean::logicalOr);
    }

    public boolean key(String name) {
        Integer key = KEYS.get(name);
        if (key == null) throw new IllegalArgumentException("unknown key " + name);
        Screen s = screen();
        return s != null && s.keyPressed(new KeyEvent(key, 0, key < 256 ? 2 : 0));
    }
}
