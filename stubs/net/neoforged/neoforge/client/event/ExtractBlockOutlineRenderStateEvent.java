// Stand-in for the host's ExtractBlockOutlineRenderStateEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;

// Cancelled: this block gets no outline.
public class ExtractBlockOutlineRenderStateEvent extends Event implements ICancellableEvent {
    private final ClientLevel level;
    private final BlockPos pos;
    private final BlockState state;
    private final BlockHitResult hitResult;
    private final Camera camera;

    public ExtractBlockOutlineRenderStateEvent(ClientLevel level, BlockPos pos, BlockState state, BlockHitResult hitResult, Camera camera) {
        this.level = level; this.pos = pos; this.state = state; this.hitResult = hitResult; this.camera = camera;
    }

    public ClientLevel getLevel() { return level; }
    public BlockPos getBlockPos() { return pos; }
    public BlockState getBlockState() { return state; }
    public BlockHitResult getHitResult() { return hitResult; }
    public Camera getCamera() { return camera; }
}
