// Stand-in for the host's com.mojang.blaze3d.pipeline.BlendFunction (Minecraft/NeoForge are not served here).
package com.mojang.blaze3d.pipeline;

public record BlendFunction(String name) {
    public static final BlendFunction TRANSLUCENT = new BlendFunction("translucent");
}
