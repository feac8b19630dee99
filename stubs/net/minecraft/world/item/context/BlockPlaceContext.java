// Stand-in for the host's BlockPlaceContext.
package net.minecraft.world.item.context;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final BlockPos clickedPos;

    /** stand-in: the game also takes the player, hand and stack. The clicked block if air, else the one above. */
    public BlockPlaceContext(Level level, BlockHitResult hit) {
        this.level = level;
        clickedPos = level.getBlockState(hit.getBlockPos()).isAir() ? hit.getBlockPos() : hit.getBlockPos().offset(0, 1, 0);
    }

    public Level getLevel() { return level; }
    public BlockPos getClickedPos() { return clickedPos; }
}
