// Stand-in for the host's Level.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/** The loaded area is |x|, |z| <= 64. */
public abstract class Level {
    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> signals = new HashSet<>();
    private final RandomSource random = RandomSource.create();
    private long gameTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    /**
     * Returns an empty provider rather than the level's registries.
     */
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.EMPTY; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public boolean isLoaded(BlockPos pos) { return Math.abs(pos.getX()) <= 64 && Math.abs(pos.getZ()) <= 64; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /** True when one of the six blocks beside pos holds a signal source (set by `power`). */
    public boolean hasNeighborSignal(BlockPos pos) { return neighbours(pos).stream().anyMatch(signals::contains); }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    /**
     * Does nothing; in the game a client level spawns the particle.
     */
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
    // stand-in: what the launcher reads and drives
    public Collection<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }
    public Set<BlockPos> signals() { return signals; }
    public static List<BlockPos> neighbours(BlockPos pos) {
        return List.of(pos.offset(-1, 0, 0), pos.offset(1, 0, 0), pos.offset(0, -1, 0), pos.offset(0, 1, 0), pos.offset(0, 0, -1), pos.offset(0, 0, 1));
    }

    /** Flag 1 updates the six neighbours (server side), flag 2 sends the change to the client copy. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() == state.getBlock()) be.setBlockState(state);
        else {
            if (be != null) blockEntities.remove(pos).setRemoved();
            addBlockEntity(pos, state, null);
        }
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & 1) != 0 && !isClientSide)
            for (BlockPos n : neighbours(pos))
                getBlockState(n).handleNeighborChanged(this, n, state.getBlock(), null, false);
        return true;
    }

    /** stand-in: `save` writes every block entity with saveAdditional, `reload` loads a save into fresh levels. */
    public record Save(Map<BlockPos, BlockState> states, Map<BlockPos, CompoundTag> tags, Set<BlockPos> signals) {}

    public Save save() {
        Map<BlockPos, CompoundTag> tags = new HashMap<>();
        blockEntities.forEach((pos, be) -> tags.put(pos, be.saveWithoutMetadata(registryAccess())));
        return new Save(Map.copyOf(states), tags, Set.copyOf(signals));
    }

    public void load(Save save) {
        save.states().forEach((pos, state) -> restoreBlock(pos, state, save.tags().get(pos)));
        signals.addAll(save.signals());
    }

    public void restoreBlock(BlockPos pos, BlockState state, CompoundTag tag) {
        states.put(pos, state);
        if (tag != null) addBlockEntity(pos, state, tag);
    }

    private void addBlockEntity(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntity be = state.getBlock() instanceof EntityBlock eb ? eb.newBlockEntity(pos, state) : null;
        if (be == null) return;
        be.setLevel(this);
        if (tag != null) be.loadWithComponents(tag);
        blockEntities.put(pos, be);
        be.onLoad();
    }

    public void unload() { blockEntities.values().forEach(BlockEntity::setRemoved); } // stand-in

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : blockEntities()) {
            // Asks the block for a ticker on every tick, where the game builds it once when the
            // block entity is added or its state changes; removed entities are skipped.
            BlockEntityTicker ticker = be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock eb) ? null : eb.getTicker(this, be.getBlockState(), be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
    }
}
