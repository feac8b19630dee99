/*
 * Registers the particle generator's block entity type in the decorative_particle namespace
 * through a deferred register. Nothing is added to the game until register attaches that register
 * to the mod event bus.
 */
package com.velleria.decorative_particle.register;

import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntityTypes {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "decorative_particle");

    /**
     * The supplier runs only during registration, so ModBlocks.PARTICLE_GENERATOR must already be
     * registered by then. The type builds instances with the block entity's constructor and is
     * valid only on that one block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ParticleGeneratorBlockEntity>> PARTICLE_GENERATOR =
            BLOCK_ENTITY_TYPES.register("particle_generator", () ->
                    new BlockEntityType<>(
                            ParticleGeneratorBlockEntity::new,
                            ModBlocks.PARTICLE_GENERATOR.get()
                    ));

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITY_TYPES.register(modEventBus);
    }
}
