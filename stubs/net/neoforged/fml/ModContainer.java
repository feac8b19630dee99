// Stand-in for the host's ModContainer.
package net.neoforged.fml;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    public ModContainer(String modId, IEventBus eventBus) {}
}
