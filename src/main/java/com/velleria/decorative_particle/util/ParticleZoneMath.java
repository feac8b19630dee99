/*
 * Supplies the geometry and scaling for particle generator zones. Offsets are clamped to -9..9 and
 * sizes to 1..9. It builds the zone box relative to a block, picks uniform random points inside
 * it, and turns a 0–10 level into a rate multiplier.
 */
package com.velleria.decorative_particle.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ParticleZoneMath {

    public static final double OFFSET_MIN = -9;
    public static final double OFFSET_MAX = 9;
    public static final double SIZE_MIN = 1;
    public static final double SIZE_MAX = 9;
    public static final double STEP = 1;

    private ParticleZoneMath() {
    }

    public static double clampOffset(double value) {
        return Math.max(OFFSET_MIN, Math.min(OFFSET_MAX, value));
    }

    public static double clampSize(double value) {
        return Math.max(SIZE_MIN, Math.min(SIZE_MAX, value));
    }

    /**
     * Centres the box horizontally on the block and floors its start so it begins on a block
     * boundary. It starts one block above the block. Example: pos (10,64,10), size 3, offsets 0
     * gives x0 = floor(10.5 - 1.5) = 9 and x spanning 9..12, with y starting at 65. With even
     * sizes the box leans toward negative x and z: size 2 gives 9..11.
     */
    public static AABB zoneAABB(BlockPos pos, double offsetX, double offsetY, double offsetZ, double sizeX, double sizeY, double sizeZ) {
        double x0 = Math.floor(pos.getX() + 0.5 - sizeX / 2) + offsetX;
        double y0 = pos.getY() + 1 + offsetY;
        double z0 = Math.floor(pos.getZ() + 0.5 - sizeZ / 2) + offsetZ;
        return new AABB(x0, y0, z0, x0 + sizeX, y0 + sizeY, z0 + sizeZ);
    }

    public static Vec3 randomPointIn(AABB box, RandomSource random) {
        double x = box.minX + random.nextDouble() * (box.maxX - box.minX);
        double y = box.minY + random.nextDouble() * (box.maxY - box.minY);
        double z = box.minZ + random.nextDouble() * (box.maxZ - box.minZ);
        return new Vec3(x, y, z);
    }

    /**
     * Level 5 is neutral. Above 5 the multiplier grows linearly, so level 10 gives 6. Below 5 it
     * falls as a reciprocal, so level 4 gives 1/2 and level 0 gives 1/6. Out-of-range levels are
     * clamped first.
     */
    public static float levelMultiplier(int level) {
        int clamped = Math.max(0, Math.min(10, level));
        if (clamped == 5) {
            return 1.0F;
        }
        if (clamped > 5) {
            return clamped - 4;
        }
        return 1.0F / (6 - clamped);
    }
}
