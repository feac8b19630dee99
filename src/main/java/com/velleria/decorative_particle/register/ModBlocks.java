/*
 * Declares the particle generator block in a deferred block register for the decorative_particle
 * namespace. Calling register with the mod event bus is what puts it into the block registry.
 */
package com.velleria.decorative_particle.register;

import com.velleria.decorative_particle.block.ParticleGeneratorBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("decorative_particle");

    /**
     * The properties are built lazily in the supplier: light-green map colour, a low 0.3 break
     * strength and glass sounds. noOcclusion stops the block from hiding the faces of neighbouring
     * blocks.
     */
    public static final DeferredBlock<ParticleGeneratorBlock> PARTICLE_GENERATOR =
            BLOCKS.registerBlock("particle_generator",
                    ParticleGeneratorBlock::new,
                    () -> BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_LIGHT_GREEN)
                            .strength(0.3f)
                            .sound(SoundType.GLASS)
                            .noOcclusion());

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
