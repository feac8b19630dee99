/*
 * Holds a particle generator's settings: the chosen particle id, the zone offset and size per
 * axis, the hitbox toggle, density and speed levels, the panel, the firefly colour and the
 * redstone mode. These settings are saved and loaded as tagged values and sent to clients through
 * the same data. Each setter clamps its input and then calls syncToClient. On the client,
 * clientTick turns density and speed into a fractional per-tick budget and spawns that many
 * particles at random points in the zone box. It also publishes the box and tint to shared static
 * fields, and loaded client instances track themselves in an identity set.
 */
package com.velleria.decorative_particle.block;

import com.velleria.decorative_particle.menu.ParticleGeneratorMenu;
import com.velleria.decorative_particle.register.ModBlockEntityTypes;
import com.velleria.decorative_particle.util.ParticleZoneMath;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ParticleGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * The set compares entries by identity, not equals. Entries are added only on the client in
     * onLoad and removed in setRemoved, and clientLoaded returns a read-only view that reflects
     * later changes.
     */
    private static final Set<ParticleGeneratorBlockEntity> CLIENT_LOADED = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * This is the spawn rate before both level multipliers are applied in clientTick; any
     * fractional result carries over in particleAccumulator.
     */
    private static final float BASE_PARTICLES_PER_TICK = 2.0f;

    /**
     * Registry id of the particle to emit; null means nothing is emitted, and it is saved as an
     * empty string.
     */
    @Nullable
    private Identifier selectedParticle;

    private double offsetX = 0.0;
    private double offsetY = 0.0;
    private double offsetZ = 0.0;
    private double sizeX = 1.0;
    private double sizeY = 1.0;
    private double sizeZ = 1.0;
    private boolean showHitbox = false;
    /**
     * The density and speed setters clamp these to 0..10.
     */
    private int densityLevel = 5;
    private int speedLevel = 5;
    /**
     * setLastPanel clamps this to 0..2.
     */
    private int lastPanel = 0;
    private int redstoneMode = 0;
    /**
     * setFireflyColor keeps only the low 24 bits.
     */
    private int fireflyColor = 0xFFFFFF;

    /**
     * Fractional particles carried between ticks; only clientTick uses this, and it is never
     * saved.
     */
    private float particleAccumulator = 0.0f;

    /**
     * clientTick writes these static fields just before spawning. Every loaded generator shares
     * them, so they describe whichever generator spawned particles most recently.
     */
    public static int clientFireflyTint = 0xFFFFFF;
    public static double clientArcTargetX = 0.0;
    public static double clientArcTargetY = 0.0;
    public static double clientArcTargetZ = 0.0;
    public static double clientZoneMinX = 0.0;
    public static double clientZoneMaxX = 0.0;
    public static double clientZoneMinY = 0.0;
    public static double clientZoneMaxY = 0.0;
    public static double clientZoneMinZ = 0.0;
    public static double clientZoneMaxZ = 0.0;

    /**
     * Takes the block entity type as a parameter, whereas the public constructor always passes the
     * registered generator type.
     */
    protected ParticleGeneratorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ParticleGeneratorBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntityTypes.PARTICLE_GENERATOR.get(), pos, state);
    }

    public static Collection<ParticleGeneratorBlockEntity> clientLoaded() {
        return Collections.unmodifiableCollection(CLIENT_LOADED);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The null check covers calls made before a level is attached; server-side instances are
        // never tracked.
        if (level != null && level.isClientSide()) {
            CLIENT_LOADED.add(this);
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        // Removal runs on both sides; removing an instance that was never added leaves the set
        // unchanged.
        CLIENT_LOADED.remove(this);
    }

    @Nullable
    public Identifier getSelectedParticle() {
        return selectedParticle;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getOffsetZ() {
        return offsetZ;
    }

    public double getSizeX() {
        return sizeX;
    }

    public double getSizeY() {
        return sizeY;
    }

    public double getSizeZ() {
        return sizeZ;
    }

    public boolean isShowHitbox() {
        return showHitbox;
    }

    public int getDensityLevel() {
        return densityLevel;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public int getLastPanel() {
        return lastPanel;
    }

    public int getFireflyColor() {
        return fireflyColor;
    }

    /** Redstone gating mode: 0 = Always (particles emit regardless of signal), 1 = Powered (only emit while powered). */
    public int getRedstoneMode() {
        return redstoneMode;
    }

    public AABB zoneAABB() {
        return ParticleZoneMath.zoneAABB(worldPosition, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ);
    }

    public void setSelectedParticle(@Nullable Identifier particle) {
        this.selectedParticle = particle;
        syncToClient();
    }

    /**
     * Axis 0, 1 and 2 select X, Y and Z, and clampOffset limits the summed value before it is
     * stored. Any other axis throws before syncToClient, so nothing changes or syncs.
     */
    public void adjustOffset(int axis, double delta) {
        switch (axis) {
            case 0 -> offsetX = ParticleZoneMath.clampOffset(offsetX + delta);
            case 1 -> offsetY = ParticleZoneMath.clampOffset(offsetY + delta);
            case 2 -> offsetZ = ParticleZoneMath.clampOffset(offsetZ + delta);
            default -> throw new IllegalArgumentException("axis must be 0..2, got " + axis);
        }
        syncToClient();
    }

    /**
     * Same axis mapping as adjustOffset, with clampSize applied to the new size.
     */
    public void adjustSize(int axis, double delta) {
        switch (axis) {
            case 0 -> sizeX = ParticleZoneMath.clampSize(sizeX + delta);
            case 1 -> sizeY = ParticleZoneMath.clampSize(sizeY + delta);
            case 2 -> sizeZ = ParticleZoneMath.clampSize(sizeZ + delta);
            default -> throw new IllegalArgumentException("axis must be 0..2, got " + axis);
        }
        syncToClient();
    }

    public void setShowHitbox(boolean value) {
        this.showHitbox = value;
        syncToClient();
    }

    public void setDensityLevel(int level) {
        // For example, 14 becomes 10 and -3 becomes 0.
        this.densityLevel = Math.max(0, Math.min(10, level));
        syncToClient();
    }

    public void setSpeedLevel(int level) {
        this.speedLevel = Math.max(0, Math.min(10, level));
        syncToClient();
    }

    public void setLastPanel(int panel) {
        this.lastPanel = Math.max(0, Math.min(2, panel));
        syncToClient();
    }

    public void setFireflyColor(int rgb) {
        // Masking drops any alpha byte, so 0xFF123456 is stored as 0x123456.
        this.fireflyColor = rgb & 0xFFFFFF;
        syncToClient();
    }

    public void setRedstoneMode(int mode) {
        // Any value above 1 becomes 1 (Powered), and any value below 0 becomes 0 (Always).
        this.redstoneMode = Math.max(0, Math.min(1, mode));
        syncToClient();
    }

    /**
     * setChanged flags the entity for saving on either side. The block update that sends the new
     * data to clients happens only on the server.
     */
    public void syncToClient() {
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // A null particle is written as an empty string, which loadAdditional reads back as null.
        output.putString("SelectedParticle", selectedParticle == null ? "" : selectedParticle.toString());
        output.putDouble("OffsetX", offsetX);
        output.putDouble("OffsetY", offsetY);
        output.putDouble("OffsetZ", offsetZ);
        output.putDouble("SizeX", sizeX);
        output.putDouble("SizeY", sizeY);
        output.putDouble("SizeZ", sizeZ);
        output.putBoolean("ShowHitbox", showHitbox);
        output.putInt("DensityLevel", densityLevel);
        output.putInt("SpeedLevel", speedLevel);
        output.putInt("LastPanel", lastPanel);
        output.putInt("FireflyColor", fireflyColor);
        output.putInt("RedstoneMode", redstoneMode);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key falls back to the same default as the field initializer, so an incomplete
        // tag still loads.
        String particleStr = input.getStringOr("SelectedParticle", "");
        this.selectedParticle = particleStr.isEmpty() ? null : Identifier.parse(particleStr);
        this.offsetX = input.getDoubleOr("OffsetX", 0.0);
        this.offsetY = input.getDoubleOr("OffsetY", 0.0);
        this.offsetZ = input.getDoubleOr("OffsetZ", 0.0);
        this.sizeX = input.getDoubleOr("SizeX", 1.0);
        this.sizeY = input.getDoubleOr("SizeY", 1.0);
        this.sizeZ = input.getDoubleOr("SizeZ", 1.0);
        this.showHitbox = input.getBooleanOr("ShowHitbox", false);
        this.densityLevel = input.getIntOr("DensityLevel", 5);
        this.speedLevel = input.getIntOr("SpeedLevel", 5);
        this.lastPanel = input.getIntOr("LastPanel", 0);
        this.fireflyColor = input.getIntOr("FireflyColor", 0xFFFFFF);
        this.redstoneMode = input.getIntOr("RedstoneMode", 0);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Returns the same fields saveAdditional writes, so the client copy matches the server's
     * stored settings.
     */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("gui.decorative_particle.particle_generator.title");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new ParticleGeneratorMenu(containerId, worldPosition);
    }

    /**
     * Runs each client tick. It returns without spawning when no particle is selected, when the id
     * is not in the particle registry, or when the registered type is not a SimpleParticleType.
     */
    public static void clientTick(Level level, BlockPos pos, BlockState state, ParticleGeneratorBlockEntity be) {
        if (be.selectedParticle == null) {
            return;
        }
        Optional<Holder.Reference<ParticleType<?>>> entry =
                BuiltInRegistries.PARTICLE_TYPE.get(be.selectedParticle);
        if (entry.isEmpty() || !(entry.get().value() instanceof SimpleParticleType simple)) {
            return;
        }

        // In Powered mode an unpowered block spawns nothing and resets the accumulator, so no
        // leftover fraction carries across a power change.
        if (be.redstoneMode == 1
                && !state.getValue(ParticleGeneratorBlock.POWERED)) {
            be.particleAccumulator = 0.0f;
            return;
        }

        // Example: if both multipliers are 1, each tick adds 2.0, so two particles spawn and
        // nothing carries over. If their product is 0.25, each tick adds 0.5, so one particle
        // spawns every second tick.
        be.particleAccumulator += BASE_PARTICLES_PER_TICK
                * ParticleZoneMath.levelMultiplier(be.densityLevel)
                * ParticleZoneMath.levelMultiplier(be.speedLevel);
        // The cast truncates toward zero, and subtracting it leaves a fraction below 1 for the
        // next tick.
        int toSpawn = (int) be.particleAccumulator;
        be.particleAccumulator -= toSpawn;
        // When nothing spawns this tick, the shared static fields keep their previous values.
        if (toSpawn <= 0) {
            return;
        }

        // The tint and zone fields are set before any particle is added in the loop below.
        clientFireflyTint = be.getFireflyColor();

        AABB box = be.zoneAABB();
        Vec3 center = box.getCenter();
        clientArcTargetX = center.x;
        clientArcTargetY = center.y;
        clientArcTargetZ = center.z;
        clientZoneMinX = box.minX;
        clientZoneMaxX = box.maxX;
        clientZoneMinY = box.minY;
        clientZoneMaxY = box.maxY;
        clientZoneMinZ = box.minZ;
        clientZoneMaxZ = box.maxZ;

        RandomSource random = level.getRandom();
        for (int i = 0; i < toSpawn; i++) {
            // Each particle starts at its own random point in the zone with zero velocity.
            Vec3 p = ParticleZoneMath.randomPointIn(box, random);
            level.addParticle(simple, p.x, p.y, p.z, 0.0, 0.0, 0.0);
        }
    }
}
