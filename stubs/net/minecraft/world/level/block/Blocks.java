// Stand-in for the host's Blocks.
package net.minecraft.world.level.block;
public final class Blocks {
    public static final Block AIR = new Block(Block.Properties.of());
}
