/*
 * Round-trips the server's block entity through its saved tag, an empty tag and its update tag,
 * and compares every field at once through one describe string.
 */
package com.velleria.decorative_particle.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velleria.decorative_particle.LauncherTestBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** saveAdditional and loadAdditional: every field, the empty selection and the defaults. */
class SaveLoadRulesTest extends LauncherTestBase {

    @Test
    void fieldsRoundTripAndMissingKeysGiveDefaults() {
        run("place 0 64 0");
        ParticleGeneratorBlockEntity be = server();
        be.setSelectedParticle(Identifier.parse("minecraft:flame"));
        // Offsets and size are added to the current value, so sizeY becomes 1.0 + 3 = 4.0, as the
        // expected string shows.
        be.adjustOffset(0, -2);
        be.adjustOffset(2, 4);
        be.adjustSize(1, 3);
        be.setShowHitbox(true);
        be.setDensityLevel(9);
        be.setSpeedLevel(1);
        be.setLastPanel(1);
        be.setFireflyColor(0x00FF00);
        be.setRedstoneMode(1);
        CompoundTag saved = be.saveWithoutMetadata(game.serverLevel.registryAccess());

        // An empty tag has none of the keys, so every field falls back to its default. 16777215 is
        // 0xFFFFFF, white.
        be.loadWithComponents(new CompoundTag());
        assertNull(be.getSelectedParticle());
        assertEquals("0.0 0.0 0.0 1.0 1.0 1.0 false 5 5 0 16777215 0", describe(be));

        be.loadWithComponents(saved);
        assertEquals(Identifier.parse("minecraft:flame"), be.getSelectedParticle());
        assertEquals("-2.0 0.0 4.0 1.0 4.0 1.0 true 9 1 1 65280 1", describe(be));

        be.setSelectedParticle(null);
        // The update tag made with no selection must load as null and not keep the flame loaded
        // earlier.
        be.loadWithComponents(be.getUpdateTag(game.serverLevel.registryAccess()));
        assertNull(be.getSelectedParticle());
    }

    private static String describe(ParticleGeneratorBlockEntity be) {
        // Fields are joined in a fixed order, so one swapped or lost field changes the whole
        // string.
        return be.getOffsetX() + " " + be.getOffsetY() + " " + be.getOffsetZ() + " " + be.getSizeX() + " " + be.getSizeY() + " "
                + be.getSizeZ() + " " + be.isShowHitbox() + " " + be.getDensityLevel() + " " + be.getSpeedLevel() + " "
                + be.getLastPanel() + " " + be.getFireflyColor() + " " + be.getRedstoneMode();
    }
}
