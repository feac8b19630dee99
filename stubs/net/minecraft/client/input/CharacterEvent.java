// Stand-in for the host's CharacterEvent.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
    public String codepointAsString() { return Character.toString(codepoint); }
    public boolean isAllowedChatCharacter() { return codepoint != 167 && codepoint >= 32 && codepoint != 127; }
}
