package com.velleria.decorative_particle;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod through the stand-in launcher, as the README's start command does, and drives it
 * with the launcher's commands. The generator stands at 0 64 0; the screen's panel starts at 88,23.
 */
public abstract class LauncherTestBase {
    protected static final BlockPos POS = new BlockPos(0, 64, 0);
    static final String GENERATOR = "decorative_particle:particle_generator";
    static final String SEARCH = "click 140 58", ROW_0 = "click 120 80", PANEL_TOGGLE = "click 150 180";
    static final String X_MINUS = "click 185 205", X_PLUS = "click 205 205";
    static final String BLOCK_TOGGLE = "click 260 180", HITBOX_TOGGLE = "click 260 230", REDSTONE_TOGGLE = "click 115 180";
    static final String HEX_BOX = "click 165 254", REFRESH = "click 215 250";

    protected StandInLauncher game;

    @BeforeEach
    protected void startGame() {
        game = StandInLauncher.start(DecorativeParticle.class.getName());
    }

    /** Runs each command and returns all their output lines, joined. */
    protected String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            game.execute(command).forEach(line -> out.append(line).append('\n'));
        }
        return out.toString();
    }

    String placeAndOpen() {
        return run("place 0 64 0", "use 0 64 0");
    }

    /** Searches for the query and clicks the first row; the next tick stores the pick. */
    void pick(String query) {
        run(SEARCH, "key selectall", "key backspace", "type " + query, ROW_0, "release 120 80", "tick");
    }

    protected ParticleGeneratorBlockEntity server() {
        return (ParticleGeneratorBlockEntity) game.serverLevel.getBlockEntity(POS);
    }

    ParticleGeneratorBlockEntity client() {
        return (ParticleGeneratorBlockEntity) game.clientLevel.getBlockEntity(POS);
    }
}
