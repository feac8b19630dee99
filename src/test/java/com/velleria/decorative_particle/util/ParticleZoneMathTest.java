/*
 * Checks the zone math against fixed cases: offsets clamp to -9..9 and sizes to 1..9, one zone box
 * is checked bound by bound, random points must land in a half-open box, and level multipliers
 * follow a curve centred on 5.
 */
package com.velleria.decorative_particle.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ParticleZoneMathTest {

    @Test
    void offsetsAndSizesAreClamped() {
        assertEquals(-9.0, ParticleZoneMath.clampOffset(-12));
        assertEquals(9.0, ParticleZoneMath.clampOffset(9.5));
        assertEquals(3.0, ParticleZoneMath.clampOffset(3));
        assertEquals(1.0, ParticleZoneMath.clampSize(0));
        assertEquals(9.0, ParticleZoneMath.clampSize(10));
    }

    @Test
    void zoneIsCentredOnTheColumnAndSitsOnTheBlock() {
        AABB box = ParticleZoneMath.zoneAABB(new BlockPos(10, 64, -3), 2, -1, 0, 3, 2, 4);
        assertEquals(11.0, box.minX);
        assertEquals(14.0, box.maxX);
        assertEquals(64.0, box.minY);
        assertEquals(66.0, box.maxY);
        assertEquals(-5.0, box.minZ);
        assertEquals(-1.0, box.maxZ);
    }

    @Test
    void randomPointsStayInsideTheZone() {
        AABB box = new AABB(1, 2, 3, 4, 6, 8);
        RandomSource random = RandomSource.create();
        for (int i = 0; i < 200; i++) {
            Vec3 p = ParticleZoneMath.randomPointIn(box, random);
            // Each axis is half-open, so a point may equal the minimum but never the maximum; 200
            // draws make this a loose check rather than a proof.
            assertTrue(p.x >= 1 && p.x < 4 && p.y >= 2 && p.y < 6 && p.z >= 3 && p.z < 8, p::toString);
        }
    }

    @Test
    void levelMultiplierRisesAboveFiveAndFallsBelow() {
        // The expected curve is level minus 4 at 5 and above, and 1 over (6 minus level) below 5,
        // so 6 gives 2 and 4 gives 0.5.
        assertEquals(1.0f, ParticleZoneMath.levelMultiplier(5));
        assertEquals(2.0f, ParticleZoneMath.levelMultiplier(6));
        assertEquals(6.0f, ParticleZoneMath.levelMultiplier(10));
        assertEquals(0.5f, ParticleZoneMath.levelMultiplier(4));
        assertEquals(1.0f / 6, ParticleZoneMath.levelMultiplier(0));
        // Levels outside 0..10 clamp first, so 42 acts as 10 and -3 acts as 0.
        assertEquals(6.0f, ParticleZoneMath.levelMultiplier(42));
        assertEquals(1.0f / 6, ParticleZoneMath.levelMultiplier(-3));
    }
}
