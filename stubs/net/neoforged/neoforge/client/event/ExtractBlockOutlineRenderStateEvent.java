// Stand-in for the host's ExtractBlockOutlineRenderStateEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public class ExtractBlockOutlineRenderStateEvent extends Event implements ICancellableEvent {
    private final BlockState state;

    public ExtractBlockOutlineRenderStateEvent(BlockState state) { this.state = state; }

    public BlockState getBlockState() { return state; }
}
