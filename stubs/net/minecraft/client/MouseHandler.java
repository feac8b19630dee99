// Stand-in for the host's MouseHandler.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;

// stand-in: press/release/drag/scroll are the launcher's input, left button only.
public class MouseHandler {
    private double xpos, ypos;
    private boolean isLeftPressed;

    public double xpos() { return xpos; }
    public double ypos() { return ypos; }
    public boolean isLeftPressed() { return isLeftPressed; }

    private Screen moveTo(double x, double y) {
        xpos = x;
        ypos = y;
        Minecraft.getInstance().gameRenderer.extractScreen();
        return Minecraft.getInstance().screen;
    }
    private static MouseButtonEvent left(double x, double y) { return new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0)); }

    public boolean press(double x, double y) {
        Screen s = moveTo(x, y);
        isLeftPressed = true;
        return s != null && s.mouseClicked(left(x, y), false);
    }

    public boolean release(double x, double y) {
        Screen s = moveTo(x, y);
        isLeftPressed = false;
        return s != null && s.mouseReleased(left(x, y));
    }

    // As vanilla, moving drags only while the button is held.
    public boolean drag(double x, double y) {
        double dx = x - xpos, dy = y - ypos;
        Screen s = moveTo(x, y);
        return isLeftPressed && s != null && s.mouseDragged(left(x, y), dx, dy);
    }

    public boolean scroll(double x, double y, double delta) {
        Screen s = moveTo(x, y);
        return s != null && s.mouseScrolled(x, y, 0.0, delta);
    }
}
