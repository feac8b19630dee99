// Stand-in for the host's Level.
package net.minecraft.world.level;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/** Block states and block entities in maps; the loaded area is |x|, |z| <= 64. */
public abstract class Level {
    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> signals = new HashSet<>();
    private final RandomSource random = RandomSource.create();
    private long gameTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void advanceTime() { gameTime++; } // stand-in
    public boolean isLoaded(BlockPos pos) { return Math.abs(pos.getX()) <= 64 && Math.abs(pos.getZ()) <= 64; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Collection<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); } // stand-in
    public Map<BlockPos, BlockState> blockStates() { return Map.copyOf(states); } // stand-in
    public boolean hasNeighborSignal(BlockPos pos) { return signals.contains(pos); }
    public Set<BlockPos> signals() { return signals; } // stand-in: what `power` set
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    /** Flag 1 updates the six neighbours (server side), flag 2 sends the change to the client copy. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos).setRemoved();
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock eb) addBlockEntity(eb.newBlockEntity(pos, state), null);
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & 1) != 0 && !isClientSide)
            for (Direction d : Direction.values()) getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), state.getBlock(), null, false);
        return true;
    }

    /** stand-in: a chunk load, the block entity built from saved data. */
    public void restoreBlock(BlockPos pos, BlockState state, @Nullable CompoundTag tag) {
        states.put(pos, state);
        if (tag != null && state.getBlock() instanceof EntityBlock eb) addBlockEntity(eb.newBlockEntity(pos, state), tag);
    }

    private void addBlockEntity(@Nullable BlockEntity be, @Nullable CompoundTag tag) {
        if (be == null) return;
        be.setLevel(this);
        if (tag != null) be.loadWithComponents(tag);
        blockEntities.put(be.getBlockPos(), be);
        be.onLoad();
    }

    /** stand-in: unloads everything. */
    public void removeAll() {
        blockEntities.values().forEach(BlockEntity::setRemoved);
        blockEntities.clear();
        states.clear();
    }

    /** stand-in: runs the tickers that getTicker hands out. */
    public void tickBlockEntities() {
        for (BlockEntity be : blockEntities()) if (!be.isRemoved() && be.getBlockState().getBlock() instanceof EntityBlock eb) tick(eb, be);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock block, T be) {
        BlockEntityTicker<T> ticker = block.getTicker(this, be.getBlockState(), (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
    }
}
