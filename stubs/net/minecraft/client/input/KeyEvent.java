// Stand-in for the host's KeyEvent.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    /**
     * Ctrl alone counts; macOS Cmd does not.
     */
    private boolean ctrl(int k) { return key == k && modifiers == 2; }
    public boolean isEscape() { return key == 256; }
    public boolean isSelection() { return key == 257 || key == 32 || key == 335; }
    public boolean isSelectAll() { return ctrl(65); }
    public boolean isCopy() { return ctrl(67); }
    public boolean isPaste() { return ctrl(86); }
}
