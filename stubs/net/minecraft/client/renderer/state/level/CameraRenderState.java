// Stand-in for the host's net.minecraft.client.renderer.state.level.CameraRenderState (Minecraft/NeoForge are not served here).
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
}
