/*
 * Turns a millisecond clock into a fully saturated, full-brightness rainbow colour as RGB floats
 * from 0 to 1. The hue completes one cycle every 2880 ms (360 × 8).
 */
package com.velleria.decorative_particle.util;

import net.minecraft.util.Mth;

public final class RainbowColor {

    private RainbowColor() {
    }

    public static float[] rgb(long millis) {
        float hue = (float) ((millis / 8.0) % 360.0 / 360.0);
        int packed = Mth.hsvToRgb(hue, 1.0F, 1.0F);
        float r = ((packed >> 16) & 0xFF) / 255.0F;
        float g = ((packed >> 8) & 0xFF) / 255.0F;
        float b = (packed & 0xFF) / 255.0F;
        return new float[]{r, g, b};
    }
}
