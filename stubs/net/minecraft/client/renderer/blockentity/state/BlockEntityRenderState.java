// Stand-in for the host's BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderState {
    public BlockPos blockPos;
    public int lightCoords;
    public ModelFeatureRenderer.CrumblingOverlay breakProgress;

    // No light engine: open daylight (sky 15, block 0).
    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        state.blockPos = blockEntity.getBlockPos();
        state.lightCoords = 15 << 20;
        state.breakProgress = breakProgress;
    }
}
