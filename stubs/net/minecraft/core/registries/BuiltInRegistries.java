// Stand-in for the host's BuiltInRegistries.
package net.minecraft.core.registries;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type");
    public static final Registry<MenuType<?>> MENU = new Registry<>("menu");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>("particle_type");

    static {
        // Only air and four particle types are registered, where the game's registries hold every
        // vanilla entry.
        Registry.register(BLOCK, Identifier.withDefaultNamespace("air"), Blocks.AIR);
        for (String name : new String[] {"flame", "heart", "elder_guardian"}) Registry.register(PARTICLE_TYPE, Identifier.withDefaultNamespace(name), new SimpleParticleType(false));
        Registry.register(PARTICLE_TYPE, Identifier.withDefaultNamespace("dust"), new ParticleType<ParticleOptions>(false) {});
    }
}
