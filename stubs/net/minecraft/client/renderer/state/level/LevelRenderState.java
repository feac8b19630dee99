// Stand-in for the host's net.minecraft.client.renderer.state.level.LevelRenderState (Minecraft/NeoForge are not served here).
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
}
