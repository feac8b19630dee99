// Stand-in for the host's BlockHitResult.
package net.minecraft.world.phys;
import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    public BlockHitResult(BlockPos blockPos) { this.blockPos = blockPos; }
    public BlockPos getBlockPos() { return blockPos; }
    /**
     * Always BLOCK here; the game's hit result can also report a miss.
     */
    @Override public Type getType() { return Type.BLOCK; }
}
