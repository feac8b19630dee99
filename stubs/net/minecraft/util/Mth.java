// Stand-in for the host's Mth.
package net.minecraft.util;
public final class Mth {
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static float sin(float v) { return (float) Math.sin(v); }

    /** Channel n (5 red, 3 green, 1 blue) is v - v*s*clamp(min(k, 4 - k), 0, 1), k = (n + 6h) mod 6. */
    public static int hsvToRgb(float hue, float saturation, float value) {
        int rgb = 0;
        for (int n = 5; n > 0; n -= 2) {
            float k = (n + hue * 6) % 6;
            rgb = rgb << 8 | clamp((int) ((value - value * saturation * Math.max(0, Math.min(Math.min(k, 4 - k), 1))) * 255), 0, 255);
        }
        return rgb;
    }
}
