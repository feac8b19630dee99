/*
 * Keeps ElectricArcParticle.LIVE_ARCS limited to live arcs of the current world. It then renders
 * all of them in a single debug-quads submission, with each arc writing its own vertices relative
 * to the camera position.
 */
package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velleria.decorative_particle.client.particle.ElectricArcParticle;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * <p>每帧遍历 {@link ElectricArcParticle#LIVE_ARCS}，移除已死亡或不属于当前世界的电弧，
 * 再通过 {@code SubmitCustomGeometryEvent} 提交剩余电弧的几何体。</p>
 */
public final class ElectricArcRenderer {

    private ElectricArcRenderer() {}

    public static void render(SubmitCustomGeometryEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // With no world loaded there are no arcs to prune or draw, so the collection is left
        // untouched.
        if (mc.level == null) return;

        // Pruning uses the iterator's remove so arcs can be dropped during iteration. It runs
        // before the submission because the lambda iterates the same collection later.
        Iterator<ElectricArcParticle> it = ElectricArcParticle.LIVE_ARCS.iterator();
        while (it.hasNext()) {
            ElectricArcParticle arc = it.next();
            if (!arc.isAlive() || arc.getLevel() != mc.level) it.remove();
        }
        if (ElectricArcParticle.LIVE_ARCS.isEmpty()) return;

        Vec3 camPos = event.getLevelRenderState().cameraRenderState.pos;
        float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        PoseStack poseStack = event.getPoseStack();

        event.getSubmitNodeCollector().submitCustomGeometry(poseStack,
                RenderTypes.debugQuads(),
                (pose, consumer) -> {
                    for (ElectricArcParticle arc : ElectricArcParticle.LIVE_ARCS) {
                        arc.render(consumer, camPos, partialTicks);
                    }
                });
    }
}
