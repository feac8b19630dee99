// Stand-in for the host's BlockBehaviour.
package net.minecraft.world.level.block.state;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {}
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {}
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    /** Only the id matters here: colour, strength, sound and occlusion change nothing in this host. */
    public static class Properties {
        ResourceKey<Block> id;
        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public ResourceKey<Block> getId() { return id; } // stand-in
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType soundType) { return this; }
        public Properties noOcclusion() { return this; }
    }
}
