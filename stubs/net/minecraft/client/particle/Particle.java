// Stand-in for the host's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.*;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean onGround, hasPhysics = true, removed;
    protected final RandomSource random = RandomSource.create();
    protected int age, lifetime;
    protected float gravity, friction = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = xo = x; this.y = yo = y; this.z = zo = z;
        lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
        xd += (random.nextDouble() * 2 - 1) * 0.4;
        yd += (random.nextDouble() * 2 - 1) * 0.4;
        zd += (random.nextDouble() * 2 - 1) * 0.4;
        double scale = (random.nextDouble() + random.nextDouble() + 1) * 0.15 * 0.4 / Math.sqrt(xd * xd + yd * yd + zd * zd);
        this.xd = xd * scale;
        this.yd = yd * scale + 0.1;
        this.zd = zd * scale;
    }

    public void tick() {
        xo = x; yo = y; zo = z;
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction; yd *= friction; zd *= friction;
        if (onGround) { xd *= 0.7; zd *= 0.7; }
    }

    // Plain collision: falling into a non-air block stops on its top.
    public void move(double dx, double dy, double dz) {
        // Only downward moves are tested, and any non-air block counts as a full cube; the game
        // tests the particle's box against block collision shapes on every axis.
        onGround = hasPhysics && dy < 0 && !level.getBlockState(new BlockPos((int) Math.floor(x + dx), (int) Math.floor(y + dy), (int) Math.floor(z + dz))).isAir();
        if (onGround) dy = Math.min(0, Math.floor(y + dy) + 1 - y);
        x += dx; y += dy; z += dz;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public abstract ParticleRenderType getGroup();
}
