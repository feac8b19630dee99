package com.velleria.decorative_particle.block;

import com.velleria.decorative_particle.register.ModBlockEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The particle generator block. Its settings live in ParticleGeneratorBlockEntity; the block state
 * only carries the redstone signal and whether the model is hidden.
 */
public class ParticleGeneratorBlock extends Block implements EntityBlock {
    /**
     * Mirrors the neighbour signal. It is set on placement and kept up to date by neighborChanged,
     * so clientTick can gate emission without asking the level for the signal.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    /**
     * Toggled by ToggleHiddenPacket. While true the block entity renderer draws no model.
     */
    public static final BooleanProperty HIDDEN = BooleanProperty.create("hidden");

    public ParticleGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both properties start false, so a freshly placed generator is visible and unpowered
        // until getStateForPlacement reads the signal.
        registerDefaultState(stateDefinition.any()
                .setValue(POWERED, false)
                .setValue(HIDDEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED, HIDDEN);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A generator placed next to an active signal starts powered.
        return defaultBlockState().setValue(POWERED,
                context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Only the server decides; the new state reaches clients through the block update.
        if (level.isClientSide()) {
            return;
        }
        boolean powered = level.hasNeighborSignal(pos);
        // Unchanged signals skip setBlock, so repeated neighbour updates send nothing.
        if (powered != state.getValue(POWERED)) {
            level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hitResult) {
        // The server opens the menu. The extra data is exactly the block position, which is all
        // ParticleGeneratorMenu.fromNetwork reads on the client.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ParticleGeneratorBlockEntity be) {
            player.openMenu(be, buf -> buf.writeBlockPos(pos));
        }
        // SUCCESS on both sides, so the client swings the arm and no item use follows.
        return InteractionResult.SUCCESS;
    }

    /**
     * The block entity renderer draws the generator model, so the block itself has no baked
     * model. Returning INVISIBLE also lets the renderer hide it completely while HIDDEN is true.
     */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ParticleGeneratorBlockEntity(pos, state);
    }

    /**
     * Particles are spawned on the client only, so the server gets no ticker at all. The type
     * check keeps the cast below safe for any other block entity type.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        if (!level.isClientSide() || type != ModBlockEntityTypes.PARTICLE_GENERATOR.get()) {
            return null;
        }
        return (BlockEntityTicker<T>) (BlockEntityTicker<ParticleGeneratorBlockEntity>) ParticleGeneratorBlockEntity::clientTick;
    }
}
