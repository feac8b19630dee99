// Stand-in for the host's IdentifierException.
package net.minecraft;
public class IdentifierException extends RuntimeException {
    public IdentifierException(String message) { super(message); }
}
