/*
 * Checks what loading the mod leaves: entries under the generator id in four registries, the ten
 * particle types, nine payload lines in the load log, the menu's screen factory, the creative tab
 * the item sits in and the tooltip's last line.
 */
package com.velleria.decorative_particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velleria.decorative_particle.register.ModMenuTypes;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** J1 to J3: loading the mod, its creative tab and its tooltip. */
class LoadJobsTest extends LauncherTestBase {

    @Test
    void loadingRegistersContentPayloadsAndClientWiring() {
        // One id names the block, the item, the block entity type and the menu.
        Identifier id = Identifier.parse(GENERATOR);
        assertTrue(BuiltInRegistries.BLOCK.get(id).isPresent());
        assertTrue(BuiltInRegistries.ITEM.get(id).isPresent());
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id).isPresent());
        assertTrue(BuiltInRegistries.MENU.get(id).isPresent());
        for (String name : List.of("ambient_fog", "oak_leaves", "autumn_leaves", "green_flame", "firefly",
                "electric_arc", "floating_runes", "aurora", "will_o_wisp", "ember")) {
            assertTrue(BuiltInRegistries.PARTICLE_TYPE.get(Identifier.fromNamespaceAndPath("decorative_particle", name)).isPresent(), name);
        }
        List<String> log = StandInLauncher.loadLog();
        // Nine matches the nine payload codecs that PacketRulesTest round-trips.
        assertEquals(9, log.stream().filter(line -> line.startsWith("payload decorative_particle:")).count());
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.PARTICLE_GENERATOR.get()).isPresent());
    }

    @Test
    void generatorItemIsOnlyInBuildingBlocks() {
        assertTrue(run("tab building_blocks").contains(GENERATOR));
        // Exact equality, so the redstone tab must list nothing at all.
        assertEquals("tab redstone_blocks: empty\n", run("tab redstone_blocks"));
    }

    @Test
    void tooltipEndsWithTheGreyItalicLine() {
        // endsWith with the two leading spaces and the style suffix pins the text and its
        // formatting to the final tooltip line.
        assertTrue(run("tooltip").endsWith("  Adds absolutely no gameplay value [gray, italic]\n"));
    }
}
