// Stand-in for the host's CreativeModeTabs.
package net.minecraft.world.item;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    /**
     * Lacks the game's hotbar, search and inventory tabs.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = Stream.of("building_blocks", "colored_blocks", "natural_blocks",
            "functional_blocks", "redstone_blocks", "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs", "op_blocks")
            .map(name -> new ResourceKey<CreativeModeTab>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace(name)))
            .toList();
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ALL.get(0);
}
