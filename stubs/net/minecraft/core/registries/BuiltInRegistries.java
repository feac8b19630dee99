// Stand-in for the host's BuiltInRegistries.
package net.minecraft.core.registries;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> ITEM = create("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type");
    public static final Registry<MenuType<?>> MENU = create("menu");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create("particle_type");

    static { // stand-in: the few vanilla entries the mod meets
        Registry.register(BLOCK, Identifier.withDefaultNamespace("air"), Blocks.AIR);
        for (String name : new String[] {"flame", "heart", "elder_guardian"}) Registry.register(PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(false));
        Registry.register(PARTICLE_TYPE, Identifier.withDefaultNamespace("dust"), new ParticleType<ParticleOptions>(false) {});
    }

    private static <T> Registry<T> create(String name) { return new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name))); }
}
