// Stand-in for the host's com.mojang.blaze3d.pipeline.ColorTargetState (Minecraft/NeoForge are not served here).
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {}
