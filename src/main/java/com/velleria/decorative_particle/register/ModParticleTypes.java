/*
 * Declares ten particle types in the decorative_particle namespace, each a SimpleParticleType that
 * carries no extra data. They are held as deferred holders, which resolve only after register has
 * attached the deferred register to the mod event bus. The types only name particles and carry no
 * behaviour; code that spawns particles passes the holder's value. Each registry name becomes the
 * id decorative_particle:<name>.
 */
package com.velleria.decorative_particle.register;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticleTypes {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "decorative_particle");

    /**
     * The false argument is the override-limiter flag, so these particles stay subject to the
     * usual distance and particle-setting limits instead of always being shown.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> AMBIENT_FOG =
            PARTICLE_TYPES.register("ambient_fog", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> OAK_LEAVES =
            PARTICLE_TYPES.register("oak_leaves", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> AUTUMN_LEAVES =
            PARTICLE_TYPES.register("autumn_leaves", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GREEN_FLAME =
            PARTICLE_TYPES.register("green_flame", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FIREFLY =
            PARTICLE_TYPES.register("firefly", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ELECTRIC_ARC =
            PARTICLE_TYPES.register("electric_arc", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FLOATING_RUNES =
            PARTICLE_TYPES.register("floating_runes", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> AURORA =
            PARTICLE_TYPES.register("aurora", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> WILL_O_WISP =
            PARTICLE_TYPES.register("will_o_wisp", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> EMBER =
            PARTICLE_TYPES.register("ember", () -> new SimpleParticleType(false));

    /**
     * Until this runs, calling get() on any holder above fails because nothing has been
     * registered.
     */
    public static void register(IEventBus modEventBus) {
        PARTICLE_TYPES.register(modEventBus);
    }
}
