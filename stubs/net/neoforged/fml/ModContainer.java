// Stand-in for the host's ModContainer.
package net.neoforged.fml;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    private final String modId;
    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; } // stand-in
    public String getModId() { return modId; }
}
