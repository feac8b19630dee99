// Stand-in for the host's Blocks.
package net.minecraft.world.level.block;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block")), Identifier.withDefaultNamespace("air"))));
}
