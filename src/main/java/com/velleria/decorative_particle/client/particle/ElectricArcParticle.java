package com.velleria.decorative_particle.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * A fractal lightning bolt spawned toward the generator's cached arc target.
 *
 * Geometry is built by recursive midpoint displacement: start at two
 * endpoints, then repeatedly subdivide each segment and displace the midpoint
 * perpendicular by a Gaussian-distributed random offset scaled by segment
 * length. Recursion depth is 5–6 depending on arc length, plus 1–3 thinner
 * side branches.
 *
 * Rendering: each segment emits two camera-facing ribbon quads (outer halo +
 * bright inner core), each in both windings so backface culling never hides
 * either side.
 *
 * Time model: 6–11 tick lifetime with a quadratic fade and a per-frame random
 * flicker so the bolt reads as electric discharge rather than a static line.
 * The full fractal regenerates every 2 ticks so the visible shape jumps between
 * "frames".
 */
public class ElectricArcParticle extends Particle {

    // --- fractal shaping ----------------------------------------------------
    /** Midpoint-displacement strength relative to the sub-segment length. */
    private static final float ROUGHNESS = 0.35f;

    // --- render tuning ------------------------------------------------------
    private static final float CORE_HALF_WIDTH = 0.020f;
    /**
     * The halo's half-width is 0.02 × 4 = 0.08 blocks before taper and branch scaling.
     */
    private static final float HALO_WIDTH_MULTIPLIER = 4.0f;

    private static final float CORE_ALPHA_FACTOR = 0.90f;
    private static final float HALO_ALPHA_FACTOR = 0.22f;

    private static final float CORE_R = 0.90f, CORE_G = 0.97f, CORE_B = 1.00f;
    private static final float HALO_R = 0.30f, HALO_G = 0.65f, HALO_B = 1.00f;

    /**
     * Flicker runs from 0.75 to 1.0.
     */
    private static final float FLICKER_BASE = 0.75f;
    private static final float FLICKER_RANGE = 0.25f;

    /** Endpoint taper — 1.0 in the middle, 0.25 at each tip. */
    private static final float TAPER_FRACTION = 0.15f;
    private static final float TAPER_MIN_SCALE = 0.25f;

    // --- secondary branches -------------------------------------------------
    /** Branches sprout from the trunk between this fraction and one minus it
     *  of its length, never at the very tips. */
    private static final float BRANCH_INTERIOR_MARGIN = 0.15f;
    /**
     * Branches are half the trunk's width and 60% of its alpha.
     */
    private static final float BRANCH_WIDTH_SCALE = 0.5f;
    private static final float BRANCH_ALPHA_SCALE = 0.6f;
    /**
     * Branches bend 20–35° off the trunk, to a random side.
     */
    private static final double BRANCH_MIN_ANGLE_DEG = 20.0;
    private static final double BRANCH_ANGLE_RANGE_DEG = 15.0;
    /**
     * Branch length is 25–40% of the trunk distance still remaining past the fork.
     */
    private static final float BRANCH_LENGTH_MIN_FRACTION = 0.25f;
    private static final float BRANCH_LENGTH_RANGE_FRACTION = 0.15f;

    private static final Vec3 FALLBACK_DIR = new Vec3(0, 1, 0);

    /**
     * One polyline, either trunk or branch, with its own width and alpha multipliers.
     */
    private record Bolt(List<Vec3> points, float widthScale, float alphaScale) {}

    // Registry of live arcs rendered outside the vanilla particle pass.
    public static final List<ElectricArcParticle> LIVE_ARCS = new ArrayList<>();

    private final Vec3 boltA;
    private final Vec3 boltB;
    private final List<Bolt> bolts = new ArrayList<>();

    protected ElectricArcParticle(ClientLevel level, double startX, double startY, double startZ, double targetX, double targetY, double targetZ) {
        super(level, startX, startY, startZ, 0.0, 0.0, 0.0);
        this.xd = 0.0;
        this.yd = 0.0;
        this.zd = 0.0;
        this.gravity = 0.0f;
        this.hasPhysics = false;

        // Lifetime is 6–11 ticks.
        this.lifetime = 6 + this.random.nextInt(6);

        this.boltA = new Vec3(startX, startY, startZ);
        this.boltB = new Vec3(targetX, targetY, targetZ);

        // Built once here so the arc has a shape before its first tick.
        regenerateBolts();
        LIVE_ARCS.add(this);
    }

    private void regenerateBolts() {
        bolts.clear();
        double distance = boltA.distanceTo(boltB);
        // If the endpoints coincide, no bolts are built and render draws nothing.
        if (distance < 0.0001) return;

        Vec3 overallDir = boltB.subtract(boltA).scale(1.0 / distance);
        // Scale recursion depth with arc length, clamped to 5–6 levels to bound the
        // trunk vertex count.
        int levels = Mth.clamp(4 + (int) (Math.log(distance + 1.0) / Math.log(2.0)), 5, 6);

        // levels is 5 when distance < 3, since log2(distance + 1) truncates to 0 or 1; otherwise
        // it is 6. The trunk therefore has 2^levels + 1 points: 33 or 65.
        List<Vec3> trunkPoints = subdivide(boltA, boltB, levels);
        bolts.add(new Bolt(trunkPoints, 1.0f, 1.0f));

        // nextInt(3) gives 1–3 branches.
        int branchCount = 1 + this.random.nextInt(3);
        for (int i = 0; i < branchCount; i++) {
            addBranch(trunkPoints, distance, overallDir, levels);
        }
    }

    /** Recursive midpoint displacement. Each pass doubles the segment count;
     *  offsets scale with the (shrinking) sub-segment length by ROUGHNESS. */
    private List<Vec3> subdivide(Vec3 a, Vec3 b, int levels) {
        List<Vec3> points = new ArrayList<>();
        points.add(a);
        points.add(b);
        for (int level = 0; level < levels; level++) {
            List<Vec3> next = new ArrayList<>(points.size() * 2 - 1);
            next.add(points.get(0));
            for (int i = 0; i + 1 < points.size(); i++) {
                Vec3 p0 = points.get(i);
                Vec3 p1 = points.get(i + 1);
                Vec3 subSegment = p1.subtract(p0);
                double subLength = subSegment.length();
                Vec3 mid = p0.add(p1).scale(0.5);
                // Zero-length sub-segments are left undisplaced, avoiding a perpendicular of a
                // zero vector.
                if (subLength > 1e-9) {
                    Vec3 perpendicular = randomOrthogonal(subSegment, this.random);
                    // The Gaussian is unbounded. The offset's standard deviation is 0.35 ×
                    // subLength.
                    double magnitude = subLength * ROUGHNESS * this.random.nextGaussian();
                    mid = mid.add(perpendicular.scale(magnitude));
                }
                next.add(mid);
                next.add(p1);
            }
            // The first and last points are always a and b, because only midpoints are inserted.
            points = next;
        }
        return points;
    }

    private void addBranch(List<Vec3> trunkPoints, double distance, Vec3 fallbackDir, int trunkLevels) {
        int n = trunkPoints.size();
        // lo ≥ 1 and hi ≤ n - 2, so the fork point always has neighbours on both sides. For n =
        // 33, lo = 4 and hi = 28.
        int lo = Math.max(1, (int) (n * BRANCH_INTERIOR_MARGIN));
        int hi = Math.min(n - 2, (int) (n * (1.0f - BRANCH_INTERIOR_MARGIN)));
        // With too few trunk points there is no interior range, so no branch is added.
        if (hi <= lo) return;
        int idx = lo + this.random.nextInt(hi - lo + 1);
        Vec3 start = trunkPoints.get(idx);
        // The local tangent is a central difference over the fork point's two neighbours.
        Vec3 localDir = safeNormalize(
                trunkPoints.get(Math.min(n - 1, idx + 1)).subtract(trunkPoints.get(Math.max(0, idx - 1))),
                fallbackDir
        );
        double progress = (double) idx / (n - 1);
        // A fork halfway along a 10-block arc leaves 5 blocks, giving a branch 1.25–2.0 long.
        double remaining = distance * (1.0 - progress);
        double branchLength = remaining * (BRANCH_LENGTH_MIN_FRACTION + this.random.nextFloat() * BRANCH_LENGTH_RANGE_FRACTION);
        double angleDeg = BRANCH_MIN_ANGLE_DEG + this.random.nextFloat() * BRANCH_ANGLE_RANGE_DEG;
        if (this.random.nextBoolean()) angleDeg = -angleDeg;
        // The axis is orthogonal to localDir, so the rotation bends the branch by exactly
        // angleDeg.
        Vec3 axis = randomOrthogonal(localDir, this.random);
        Vec3 branchDir = rotateAroundAxis(localDir, axis, Math.toRadians(angleDeg));
        Vec3 end = start.add(branchDir.scale(branchLength));
        // Inherit most of the trunk's depth so branches still look fractal.
        // Floor at 3 keeps branches non-trivial even on the very shortest bolts.
        int branchLevels = Math.max(3, trunkLevels - 2);
        bolts.add(new Bolt(subdivide(start, end, branchLevels), BRANCH_WIDTH_SCALE, BRANCH_ALPHA_SCALE));
    }

    private static Vec3 randomOrthogonal(Vec3 diff, RandomSource random) {
        Vec3 arbitrary = new Vec3(random.nextDouble() - 0.5, random.nextDouble() - 0.5, random.nextDouble() - 0.5);
        Vec3 orthogonal = diff.cross(arbitrary);
        // If the random vector is nearly parallel to diff, fall back to the Y axis, then the X
        // axis when diff lies along Y.
        if (orthogonal.lengthSqr() < 1e-6) {
            orthogonal = diff.cross(new Vec3(0, 1, 0));
            if (orthogonal.lengthSqr() < 1e-6) orthogonal = diff.cross(new Vec3(1, 0, 0));
        }
        return orthogonal.normalize();
    }

    private static Vec3 rotateAroundAxis(Vec3 v, Vec3 axis, double angleRad) {
        double cos = Math.cos(angleRad);
        double sin = Math.sin(angleRad);
        // This is Rodrigues' rotation formula, v·cos + (k×v)·sin + k(k·v)(1−cos). It needs a unit
        // axis.
        return v.scale(cos).add(axis.cross(v).scale(sin)).add(axis.scale(axis.dot(v) * (1 - cos)));
    }

    private static Vec3 safeNormalize(Vec3 v, Vec3 fallback) {
        double lengthSqr = v.lengthSqr();
        return lengthSqr > 1e-12 ? v.scale(1.0 / Math.sqrt(lengthSqr)) : fallback;
    }

    private static Vec3 dirAt(List<Vec3> points, int i) {
        int n = points.size();
        if (i == 0) return safeNormalize(points.get(1).subtract(points.get(0)), FALLBACK_DIR);
        if (i == n - 1) return safeNormalize(points.get(n - 1).subtract(points.get(n - 2)), FALLBACK_DIR);
        Vec3 d1 = safeNormalize(points.get(i).subtract(points.get(i - 1)), FALLBACK_DIR);
        Vec3 d2 = safeNormalize(points.get(i + 1).subtract(points.get(i)), FALLBACK_DIR);
        // Averages the incoming and outgoing directions. On a hairpin where they cancel, the
        // outgoing one is used.
        Vec3 sum = d1.add(d2);
        return sum.lengthSqr() > 1e-6 ? sum.scale(1.0 / Math.sqrt(sum.lengthSqr())) : d2;
    }

    /** Linear taper that thins the bolt near both endpoints. */
    private static float taper(int i, int count) {
        // Guards the division by (count - 1).
        if (count <= 1) return 1.0f;
        float t = (float) i / (count - 1);
        // With 33 points, i = 0 gives 0.25 and i = 1 (t ≈ 0.031) gives about 0.41.
        if (t < TAPER_FRACTION) return Mth.lerp(t / TAPER_FRACTION, TAPER_MIN_SCALE, 1.0f);
        if (t > 1.0f - TAPER_FRACTION) return Mth.lerp((1.0f - t) / TAPER_FRACTION, TAPER_MIN_SCALE, 1.0f);
        return 1.0f;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
            // Returning here stops a removed arc from being rebuilt.
            return;
        }
        // Regenerate fractal every other tick so the bolt shape jumps between
        // frames (rather than animating continuously) — reads as discharge.
        if (this.age % 2 == 0) {
            regenerateBolts();
        }
    }

    public void render(VertexConsumer vertexConsumer, Vec3 cameraPos, float partialTicks) {
        // frac 0.5 gives base 0.75 and frac 1 gives 0. The fade is quadratic.
        float frac = Math.min(1.0f, (this.age + partialTicks) / (float) this.lifetime);
        // Quadratic fade so arcs blink out cleanly.
        float base = 1.0f - frac * frac;
        // Per-frame random flicker so the bolt visibly pulses.
        float flicker = FLICKER_BASE + FLICKER_RANGE * this.random.nextFloat();
        float haloAlpha = base * HALO_ALPHA_FACTOR * flicker;
        float coreAlpha = base * CORE_ALPHA_FACTOR * flicker;

        for (Bolt bolt : bolts) {
            List<Vec3> points = bolt.points();
            int n = points.size();
            if (n < 2) continue;

            // Per-vertex perpendicular direction AND a taper scale that
            // shrinks the bolt toward both endpoints (gives a "frayed" tip).
            Vec3[] perp = new Vec3[n];
            float[] baseHalfWidth = new float[n];
            for (int i = 0; i < n; i++) {
                Vec3 dir = dirAt(points, i);
                // Crossing the tangent with the view direction turns the ribbon to face the
                // camera. When the bolt points straight at the camera the cross product vanishes
                // and a random perpendicular is used.
                Vec3 toCam = points.get(i).subtract(cameraPos);
                Vec3 toCamNorm = safeNormalize(toCam, FALLBACK_DIR);
                Vec3 cross = dir.cross(toCamNorm);
                double crossLen = cross.length();
                perp[i] = crossLen > 1e-9 ? cross.scale(1.0 / crossLen) : randomOrthogonal(dir, this.random);
                baseHalfWidth[i] = CORE_HALF_WIDTH * bolt.widthScale() * taper(i, n);
            }

            // The halo goes out before the core, so the core is drawn over it.
            renderRibbon(vertexConsumer, points, perp, baseHalfWidth, HALO_WIDTH_MULTIPLIER,
                    cameraPos, HALO_R, HALO_G, HALO_B, haloAlpha * bolt.alphaScale());
            renderRibbon(vertexConsumer, points, perp, baseHalfWidth, 1.0f,
                    cameraPos, CORE_R, CORE_G, CORE_B, coreAlpha * bolt.alphaScale());
        }
    }

    /** Render one ribbon pass with width multiplier; both windings emitted for
     *  cull-safe rendering. */
    private static void renderRibbon(VertexConsumer vc,
                                     List<Vec3> points, Vec3[] perp, float[] baseHalfWidth,
                                     float widthMultiplier,
                                     Vec3 cameraPos, float r, float g, float b, float alpha) {
        // A fully faded ribbon emits no vertices.
        if (alpha <= 0.0f) return;
        int n = points.size();
        for (int i = 0; i + 1 < n; i++) {
            Vec3 p0 = points.get(i);
            Vec3 p1 = points.get(i + 1);

            // Offsets are per point, so adjacent quads share edge positions and the ribbon stays
            // unbroken.
            Vec3 off0 = perp[i].scale(baseHalfWidth[i] * widthMultiplier);
            Vec3 off1 = perp[i + 1].scale(baseHalfWidth[i + 1] * widthMultiplier);

            Vec3[] a = new Vec3[]{
                    p0.subtract(off0), p0.add(off0),
                    p1.add(off1), p1.subtract(off1)
            };
            emitQuad(vc, a, cameraPos, r, g, b, alpha, false);
            emitQuad(vc, a, cameraPos, r, g, b, alpha, true);
        }
    }

    private static void emitQuad(VertexConsumer vc, Vec3[] q, Vec3 cameraPos,
                                 float r, float g, float b, float a, boolean reversed) {
        for (int i = 0; i < q.length; i++) {
            Vec3 v = q[reversed ? (q.length - 1 - i) : i];
            vc.addVertex((float)(v.x - cameraPos.x),
                         (float)(v.y - cameraPos.y),
                         (float)(v.z - cameraPos.z))
              .setColor(r, g, b, a);
        }
    }

    @Override
    public ParticleRenderType getGroup() {
        // Not drawn by the vanilla particle pass; rendered externally via render().
        return ParticleRenderType.NO_RENDER;
    }

    @Override
    public void remove() {
        super.remove();
        LIVE_ARCS.remove(this);
    }

    /** Accessor exposing the particle's client level for the world-render (tessellation) path. */
    public ClientLevel getLevel() {
        return this.level;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource rng) {
            // Sparse spawn gate so arcs don't flood the client particle pool.
            if (rng.nextFloat() > 0.08f) return null;
            // Range gate: only spawn within 24 blocks of the cached arc target.
            double adx = ParticleGeneratorBlockEntity.clientArcTargetX - x;
            double ady = ParticleGeneratorBlockEntity.clientArcTargetY - y;
            double adz = ParticleGeneratorBlockEntity.clientArcTargetZ - z;
            // Compared squared; 24² = 576.
            if (adx * adx + ady * ady + adz * adz > 24.0 * 24.0) return null;
            return new ElectricArcParticle(level, x, y, z, ParticleGeneratorBlockEntity.clientArcTargetX, ParticleGeneratorBlockEntity.clientArcTargetY, ParticleGeneratorBlockEntity.clientArcTargetZ);
        }
    }
}
