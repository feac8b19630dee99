// Stand-in for the host's KeyboardHandler.
package net.minecraft.client;

import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;

// stand-in: type/key are the launcher's input; GLFW key codes, ctrl = modifier 2.
public class KeyboardHandler {
    private static final List<String> KEYS = List.of("backspace:259", "enter:257", "escape:256", "left:263", "right:262",
            "home:268", "end:269", "selectall:65:2", "copy:67:2", "paste:86:2");
    private String clipboard = "";

    public String getClipboard() { return clipboard; }
    public void setClipboard(String text) { clipboard = text; }

    private static Screen screen() {
        Minecraft.getInstance().gameRenderer.extractScreen();
        return Minecraft.getInstance().screen;
    }

    public boolean type(String text) {
        Screen s = screen();
        boolean handled = false;
        for (int cp : text.codePoints().toArray()) handled |= s != null && s.charTyped(new CharacterEvent(cp, 0));
        return handled;
    }

    public boolean key(String name) {
        String[] k = KEYS.stream().filter(e -> e.startsWith(name + ":")).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown key " + name)).split(":");
        Screen s = screen();
        return s != null && s.keyPressed(new KeyEvent(Integer.parseInt(k[1]), 0, k.length > 2 ? 2 : 0));
    }
}
