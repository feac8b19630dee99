/*
 * Draws only while the local player holds the generator item in either hand. In that case, one
 * custom-geometry submission draws a unit box around each block entity returned by clientLoaded,
 * all in one colour that cycles with wall-clock time.
 */
package com.velleria.decorative_particle.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;
import com.velleria.decorative_particle.register.ModItems;
import com.velleria.decorative_particle.util.RainbowColor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Util;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * <p>手持粒子发生器时：
 * <ul>
 *   <li>每个已加载的 {@code ParticleGeneratorBlockEntity} 显示彩虹 AABB 箱 —— 让玩家在远处也能看到粒子发生器位置。</li>
 * </ul>
 * 彩虹颜色由 {@link RainbowColor} 计算。</p>
 */
public class ParticleGeneratorLocatorRenderer {

    public static void render(SubmitCustomGeometryEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // The player is needed for the held-item check below.
        if (mc.level == null || mc.player == null) return;

        boolean holdingMain = mc.player.getMainHandItem().is(ModItems.PARTICLE_GENERATOR.get());
        boolean holdingOff  = mc.player.getOffhandItem().is(ModItems.PARTICLE_GENERATOR.get());
        if (!holdingMain && !holdingOff) return;

        Vec3 camera = event.getLevelRenderState().cameraRenderState.pos;
        // The colour is computed once per frame from the millisecond clock, so every box shares it
        // and it changes from frame to frame, not from block to block.
        float[] rgb = RainbowColor.rgb(Util.getMillis());

        PoseStack poseStack = event.getPoseStack();
        event.getSubmitNodeCollector().submitCustomGeometry(poseStack,
                RenderTypes.textBackgroundSeeThrough(),
                (pose, consumer) -> {
                    for (ParticleGeneratorBlockEntity be : ParticleGeneratorBlockEntity.clientLoaded()) {
                        // new AABB(BlockPos) spans exactly one block, from pos to pos plus one on
                        // each axis.
                        AABB box = new AABB(be.getBlockPos());
                        // Camera coordinates are passed so the helper can draw relative to the
                        // camera, and alpha 0.8 leaves the boxes slightly translucent.
                        ParticleZoneOutlineRenderer.drawNoDepthBox(consumer, camera.x, camera.y, camera.z,
                                box, rgb[0], rgb[1], rgb[2], 0.8f);
                    }
                });
    }

}
