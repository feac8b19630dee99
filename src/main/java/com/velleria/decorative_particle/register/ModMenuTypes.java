/*
 * Registers the particle generator menu type so the server can open the menu and the client can
 * rebuild it.
 */
package com.velleria.decorative_particle.register;

import com.velleria.decorative_particle.menu.ParticleGeneratorMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, "decorative_particle");

    /**
     * IMenuTypeExtension.create makes a menu type whose client factory also receives the extra
     * buffer sent with the open request. It passes that buffer to
     * ParticleGeneratorMenu.fromNetwork.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ParticleGeneratorMenu>> PARTICLE_GENERATOR =
            MENU_TYPES.register("particle_generator",
                    () -> IMenuTypeExtension.create(ParticleGeneratorMenu::fromNetwork));

    /**
     * Call this once with the mod event bus, before registry events run.
     */
    public static void register(IEventBus modEventBus) {
        MENU_TYPES.register(modEventBus);
    }
}
