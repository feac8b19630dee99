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
 * Aurora: one wavy, laterally swaying translucent "curtain" spanning the generator zone, rendered
 * directly as a float-alpha vertical gradient (purple at the top, green at the bottom) instead of a
 * sprite. Each particle is one quad strip: a flat top edge just under the zone ceiling whose columns
 * sway sideways, with each column dropping straight down by its own static hang height.
 */
public class AuroraParticle extends Particle {

    // Bottom colour: green
    private static final float BOTTOM_R = 0.10f, BOTTOM_G = 0.90f, BOTTOM_B = 0.45f;
    // Top colour: deep purple
    private static final float TOP_R = 0.50f, TOP_G = 0.20f, TOP_B = 0.90f;

    // Base translucency. The bottom is more visible than the purple top; the fade envelope
    // multiplies these.
    private static final float BOTTOM_ALPHA_FACTOR = 0.35f;
    private static final float TOP_ALPHA_FACTOR = 0.05f;
    // Fade in/out over this fraction of a curtain's lifetime at each end.
    private static final float ENVELOPE_FRACTION = 0.15f;

    /**
     * Sway periods are in seconds; this turns them into per-tick angular speeds, because the wave
     * phase advances with age in ticks.
     */
    private static final double TICKS_PER_SECOND = 20.0;

    // Registry of live (client) curtains rendered outside the vanilla particle pass. Static is fine here
    // because particles only ever exist on the client.
    public static final List<AuroraParticle> LIVE_CURTAINS = new ArrayList<>();

    /** Accessor exposing the particle's client level for the world-render (tessellation) path. */
    public ClientLevel getLevel() {
        // Exposed so the external renderer can match a curtain to the level being drawn.
        return this.level;
    }

    /**
     * One sine component of the lateral sway: a sinusoid along the curtain at a random
     * wavelength/phase/amplitude with its own random cycle period, so several components drift out of
     * step and the combined waviness does not repeat as a single clean ripple. Amplitude is in blocks
     * and already scaled to the curtain's length.
     */
    private record WaveComponent(double amplitude, double wavelengthCycles, double phase, double angularSpeedPerTick) {
        /**
         * Phase grows by angularSpeedPerTick each tick, so one cycle takes periodSec × 20 ticks.
         * An 8 s period gives 160 ticks and about 0.039 rad per tick.
         */
        double sample(double t, double timeTicks) {
            return amplitude * Math.sin(2.0 * Math.PI * t * wavelengthCycles + phase
                    + timeTicks * angularSpeedPerTick);
        }
    }

    // --- Static (per-curtain) geometry -------------------------------------
    private final double zoneMinX, zoneMaxX, zoneMinZ, zoneMaxZ;
    private final double topY;            // world Y of the flat curtain top edge (stays inside the zone)
    // Horizontal perpendicular of the curtain's axis (carries the lateral sway).
    private final double perpX, perpZ;
    // Per-column baseline placement along the chord + static hang height (random per curtain), so the
    // bottom contour is a stable sine; height variation comes from this static baseline, not from motion.
    private final double[] baseX, baseZ;
    private final double[] heightAt;
    // Superposed sinusoids driving the lateral sway (normalised t = 0→1).
    private final List<WaveComponent> waves;

    protected AuroraParticle(ClientLevel level, double startX, double startY, double startZ,
                             double zoneMinX, double zoneMaxX, double zoneMinY, double zoneMaxY,
                             double zoneMinZ, double zoneMaxZ) {
        // Velocity, gravity and collision are all off, so the particle stays at its spawn point.
        // The curtain's shape comes only from the zone bounds.
        super(level, startX, startY, startZ, 0.0, 0.0, 0.0);
        this.xd = 0.0;
        this.yd = 0.0;
        this.zd = 0.0;
        this.gravity = 0.0f;
        this.hasPhysics = false;

        // nextInt(200) gives 0–199, so lifetime is 300–499 ticks.
        this.lifetime = 300 + this.random.nextInt(200); // 15–25 seconds

        this.zoneMinX = zoneMinX;
        this.zoneMaxX = zoneMaxX;
        this.zoneMinZ = zoneMinZ;
        this.zoneMaxZ = zoneMaxZ;
        // Flat top edge anchored just under the zone ceiling.
        this.topY = zoneMaxY - 0.2;

        // Base chord: a straight line from one side of the zone to the opposite side, along X or Z at
        // random, with random endpoints so the chord's angle varies per curtain.
        Vec3 a, b;
        // Each chord spans the zone's full X (or Z) extent, with random offsets on the other axis
        // at each end.
        if (this.random.nextBoolean()) {
            a = new Vec3(zoneMinX, 0, zoneMinZ + this.random.nextDouble() * (zoneMaxZ - zoneMinZ));
            b = new Vec3(zoneMaxX, 0, zoneMinZ + this.random.nextDouble() * (zoneMaxZ - zoneMinZ));
        } else {
            a = new Vec3(zoneMinX + this.random.nextDouble() * (zoneMaxX - zoneMinX), 0, zoneMinZ);
            b = new Vec3(zoneMinX + this.random.nextDouble() * (zoneMaxX - zoneMinX), 0, zoneMaxZ);
        }
        double dx = b.x - a.x, dz = b.z - a.z;
        // The floor keeps the normalisation below from dividing by zero if both endpoints
        // coincide.
        double chordLen = Math.max(0.0001, Math.hypot(dx, dz));
        double ux = dx / chordLen, uz = dz / chordLen;   // unit along-axis
        // This is (ux, uz) rotated 90° in the XZ plane, so the sway stays horizontal and square to
        // the chord.
        this.perpX = -uz;                                // horizontal perpendicular (the sway axis)
        this.perpZ = ux;

        // Column baselines: evenly spaced along the chord so the bottom is a continuous sine.
        final int numColumns = 24 + this.random.nextInt(9); // 24–32, dense enough to read as a smooth sine
        this.baseX = new double[numColumns];
        this.baseZ = new double[numColumns];
        this.heightAt = new double[numColumns];
        // This is the zone's vertical extent, floored at 0.
        double zoneHeight = Math.max(0.0, zoneMaxY - zoneMinY);
        // A zone 3 blocks tall gives 1.8; a zone 5 tall gives min(2.5, 3.0) = 2.5.
        double globalMaxH = Math.min(2.5, zoneHeight * 0.6);   // nominal curtain height, at most 2.5 blocks
        // The height baseline makes 1–2 full cycles across the curtain.
        double hFreq = 1.0 + this.random.nextDouble();        // static baseline frequency (not animated)
        double hPhase = this.random.nextDouble() * 2.0 * Math.PI;
        for (int i = 0; i < numColumns; i++) {
            double t = (double) i / (numColumns - 1);
            baseX[i] = a.x + dx * t;
            baseZ[i] = a.z + dz * t;
            // Bounded ±20% height variation keeps the bottom contour a clean continuous sine while still
            // varying the hang height along the curtain.
            double vary = 1.0 + 0.20 * Math.sin(2.0 * Math.PI * t * hFreq + hPhase);
            // At globalMaxH 2.5 heights run 2.0–3.0. In a very short zone the 0.3 floor wins and
            // the curtain can reach below the zone floor.
            heightAt[i] = Math.max(0.3, globalMaxH * vary);   // never shorter than 0.3 blocks
        }

        // The sway: 2–3 sine components along the curtain at varied wavelengths, amplitudes and phases,
        // each with its own random cycle period (6–10 s) so the motion never settles into one repeating wave.
        this.waves = buildWaveComponents(this.random, chordLen);
        // Every curtain registers itself at construction and leaves the registry only through
        // remove().
        LIVE_CURTAINS.add(this);
    }

    private static List<WaveComponent> buildWaveComponents(RandomSource rng, double chordLen) {
        // nextInt(2) gives 0 or 1, so there are 2–3 components.
        final int n = 2 + rng.nextInt(2); // 2–3 components
        List<WaveComponent> comps = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            // Tamed amplitude so even with 2–3 superposed components the total sway stays modest.
            double amp = chordLen * (0.08 + rng.nextDouble() * 0.07);   // 8–15 % of the chord length per component
            double wavelengths = 1.0 + rng.nextDouble() * 2.0;          // 1–3 wave cycles across the curtain
            double phase = rng.nextDouble() * 2.0 * Math.PI;
            double periodSec = 6.0 + rng.nextDouble() * 4.0;            // 6–10 s period
            double speed = (2.0 * Math.PI) / (periodSec * TICKS_PER_SECOND);
            comps.add(new WaveComponent(amp, wavelengths, phase, speed));
        }
        return comps;
    }

    /**
     * The lateral sway offset at normalised position {@code t} in 0..1 along the curtain:
     * the superposed sinusoids shaped by a sin(πt) taper so both ends stay pinned to the chord anchors.
     */
    private double lateralOffset(double t, double timeTicks) {
        // sin(πt) is 0 at t = 0 and t = 1, so the end columns never leave the chord endpoints. The
        // sway is strongest mid-curtain.
        double taper = Math.sin(Math.PI * t);
        double sum = 0.0;
        for (WaveComponent w : waves) {
            sum += w.sample(t, timeTicks);
        }
        return taper * sum;
    }

    /** Sine fade-in/out over the first and last ENVELOPE_FRACTION of the lifetime. */
    private float envelope(float frac) {
        // Rises from 0 at frac 0 to 1 at frac 0.15; frac 0.075 gives sin(π/4) ≈ 0.71.
        if (frac < ENVELOPE_FRACTION) {
            return Mth.sin((float) (Math.PI / 2.0) * (frac / ENVELOPE_FRACTION));
        }
        // Mirrors the fade-in, reaching 0 at frac 1.
        if (frac > 1.0f - ENVELOPE_FRACTION) {
            return Mth.sin((float) (Math.PI / 2.0) * ((1.0f - frac) / ENVELOPE_FRACTION));
        }
        return 1.0f;
    }

    /**
     * Emits this curtain as one quad strip into the given VertexConsumer. Only the columns' horizontal
     * position sways; every column drops vertically from the flat top edge by its static hang height.
     * Colour is a vertical gradient from the faint purple top edge to the brighter green bottom edge,
     * with alpha scaled by the fade envelope.
     */
    public void renderCurtain(VertexConsumer vertexConsumer, Vec3 cameraPos, float partialTicks) {
        // Age can pass lifetime before removal, so frac is capped at 1.
        float frac = Math.min(1.0f, (this.age + partialTicks) / (float) this.lifetime);
        float env = envelope(frac);
        // At frac 1 the envelope is exactly 0, so a dying curtain emits nothing.
        if (env <= 0.0f) return;
        // The sway is time-animated against age + partialTicks (smooth between ticks).
        double timeTicks = this.age + partialTicks;
        final int n = baseX.length;
        Vec3[] top = new Vec3[n];
        Vec3[] bottom = new Vec3[n];
        for (int i = 0; i < n; i++) {
            // n is at least 24, so the divisor is never zero.
            double t = (double) i / (n - 1);
            double lateral = lateralOffset(t, timeTicks);     // the lateral sway
            // Top sways laterally; the bottom stays vertically aligned so the curtain drops straight
            // down. Clamp inside the zone horizontally.
            double tx = Mth.clamp(baseX[i] + perpX * lateral, zoneMinX, zoneMaxX);
            double tz = Mth.clamp(baseZ[i] + perpZ * lateral, zoneMinZ, zoneMaxZ);
            top[i] = new Vec3(tx, topY, tz);
            // Bottom reuses the top's tx and tz, so each column is exactly vertical.
            bottom[i] = new Vec3(tx, topY - heightAt[i], tz);   // vertical drop from the swaying top
        }
        float bottomAlpha = env * BOTTOM_ALPHA_FACTOR;
        float topAlpha = env * TOP_ALPHA_FACTOR;
        float[] topColor = {TOP_R, TOP_G, TOP_B, topAlpha};
        float[] bottomColor = {BOTTOM_R, BOTTOM_G, BOTTOM_B, bottomAlpha};
        // One vertical quad between each pair of adjacent columns, emitted in both windings so
        // backface culling never hides it.
        for (int i = 0; i + 1 < n; i++) {
            // Order is top-left, top-right, bottom-right, bottom-left, matching the colour order
            // below.
            Vec3[] quad = {top[i], top[i + 1], bottom[i + 1], bottom[i]};
            float[][] cols = {topColor, topColor, bottomColor, bottomColor};
            emitQuad(vertexConsumer, quad, cols, cameraPos, false);
            emitQuad(vertexConsumer, quad, cols, cameraPos, true);
        }
    }

    // Emits one quad (4 verts, camera-relative) with a per-vertex colour, in either winding order.
    private static void emitQuad(VertexConsumer vertexConsumer, Vec3[] v, float[][] c,
                                 Vec3 cameraPos, boolean reversed) {
        for (int i = 0; i < v.length; i++) {
            // Reversing indexes both vertex and colour, so each colour stays with its own vertex.
            int idx = reversed ? (v.length - 1 - i) : i;
            Vec3 p = v[idx];
            float[] col = c[idx];
            // Positions are camera-relative before the float cast, so precision holds far from the
            // world origin.
            vertexConsumer.addVertex((float) (p.x - cameraPos.x), (float) (p.y - cameraPos.y), (float) (p.z - cameraPos.z))
                    .setColor(col[0], col[1], col[2], col[3]);
        }
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The age before increment is compared, so removal happens on the tick after age reaches
        // lifetime.
        if (this.age++ >= this.lifetime) {
            this.remove();
        }
    }

    @Override
    public ParticleRenderType getGroup() {
        // Not rendered as a sprite quad — drawn externally via renderCurtain instead.
        return ParticleRenderType.NO_RENDER;
    }

    @Override
    public void remove() {
        super.remove();
        // Unregistering here stops the external renderer from drawing a dead curtain.
        LIVE_CURTAINS.remove(this);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource rng) {
            // Very sparse spawn gate.
            if (rng.nextFloat() > 0.005f) return null;
            // Zone bounds are copied into the curtain, so later zone changes don't move a curtain
            // that is already live.
            double zoneMinX = ParticleGeneratorBlockEntity.clientZoneMinX;
            double zoneMaxX = ParticleGeneratorBlockEntity.clientZoneMaxX;
            double zoneMinY = ParticleGeneratorBlockEntity.clientZoneMinY;
            double zoneMaxY = ParticleGeneratorBlockEntity.clientZoneMaxY;
            double zoneMinZ = ParticleGeneratorBlockEntity.clientZoneMinZ;
            double zoneMaxZ = ParticleGeneratorBlockEntity.clientZoneMaxZ;
            // No zone yet / degenerate zone → nothing to span.
            if ((zoneMaxX - zoneMinX) < 0.0001 || (zoneMaxZ - zoneMinZ) < 0.0001) return null;
            // Range gate: only spawn curtains within 24 blocks of the cached arc target.
            double ddx = ParticleGeneratorBlockEntity.clientArcTargetX - x;
            double ddy = ParticleGeneratorBlockEntity.clientArcTargetY - y;
            double ddz = ParticleGeneratorBlockEntity.clientArcTargetZ - z;
            // Squared distances are compared to avoid a sqrt; 24² = 576.
            if (ddx * ddx + ddy * ddy + ddz * ddz > 24.0 * 24.0) return null;
            return new AuroraParticle(level, x, y, z, zoneMinX, zoneMaxX, zoneMinY, zoneMaxY, zoneMinZ, zoneMaxZ);
        }
    }
}
