// Stand-in for the host's net.minecraft.IdentifierException (Minecraft/NeoForge are not served here).
package net.minecraft;
public class IdentifierException extends RuntimeException {
    public IdentifierException(String message) { super(message); }
}
