// Stand-in for the host's MouseHandler.
package net.minecraft.client;

import java.util.function.Predicate;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;

// stand-in: the launcher's input, left button only.
public class MouseHandler {
    private double xpos, ypos;
    private boolean isLeftPressed;

    public double xpos() { return xpos; }
    public double ypos() { return ypos; }
    public boolean isLeftPressed() { return isLeftPressed; }

    /**
     * doubleClick is always false; the game detects quick repeats.
     */
    public boolean press(double x, double y) { return at(x, y, true, s -> s.mouseClicked(new MouseButtonEvent(x, y, 0), false)); }
    public boolean release(double x, double y) { return at(x, y, false, s -> s.mouseReleased(new MouseButtonEvent(x, y, 0))); }
    /**
     * Horizontal scroll is always 0; the game passes both axes.
     */
    public boolean scroll(double x, double y, double delta) { return at(x, y, isLeftPressed, s -> s.mouseScrolled(x, y, 0, delta)); }

    public boolean drag(double x, double y) {
        double dx = x - xpos, dy = y - ypos;
        return at(x, y, isLeftPressed, s -> isLeftPressed && s.mouseDragged(new MouseButtonEvent(x, y, 0), dx, dy));
    }

    private boolean at(double x, double y, boolean pressed, Predicate<Screen> action) {
        xpos = x;
        ypos = y;
        Screen s = KeyboardHandler.screen();
        isLeftPressed = pressed;
        return s != null && action.test(s);
    }
}
