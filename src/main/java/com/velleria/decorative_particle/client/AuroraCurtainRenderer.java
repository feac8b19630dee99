package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velleria.decorative_particle.client.particle.AuroraParticle;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * <p>每帧遍历 {@link AuroraParticle#LIVE_CURTAINS}，移除已死亡或不属于当前世界的极光帷幕，
 * 再通过 {@code SubmitCustomGeometryEvent} 提交剩余帷幕的几何体。</p>
 */
public final class AuroraCurtainRenderer {

    private AuroraCurtainRenderer() {}

    public static void render(SubmitCustomGeometryEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        // Pruning runs before the empty check. Dead curtains and curtains left from a previous
        // level are dropped here, so they never reach the geometry callback.
        Iterator<AuroraParticle> it = AuroraParticle.LIVE_CURTAINS.iterator();
        while (it.hasNext()) {
            AuroraParticle curtain = it.next();
            if (!curtain.isAlive() || curtain.getLevel() != mc.level) it.remove();
        }
        if (AuroraParticle.LIVE_CURTAINS.isEmpty()) return;

        // Camera position and partial ticks are read once, so every curtain in this frame sways
        // with the same values.
        Vec3 camPos = event.getLevelRenderState().cameraRenderState.pos;
        float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        PoseStack poseStack = event.getPoseStack();

        // Curtains carry their own per-vertex alpha, so they go through the same translucent
        // position-colour quads as the electric arcs.
        event.getSubmitNodeCollector().submitCustomGeometry(poseStack,
                RenderTypes.debugQuads(),
                (pose, consumer) -> {
                    for (AuroraParticle curtain : AuroraParticle.LIVE_CURTAINS) {
                        curtain.renderCurtain(consumer, camPos, partialTicks);
                    }
                });
    }
}
