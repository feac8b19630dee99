// Stand-in for the host's DeferredBlock.
package net.neoforged.neoforge.registries;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> {
    protected DeferredBlock(Identifier id) { super(BuiltInRegistries.BLOCK, id); }
}
