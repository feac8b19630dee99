// Stand-in for the host's GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers;

    // stand-in: one frame as printable lines: the screen, then (in a level) block entity models,
    // custom geometry, the block outline and particles.
    public List<String> frame() {
        Minecraft mc = Minecraft.getInstance();
        List<String> out = new ArrayList<>();
        float partialTick = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        GuiGraphicsExtractor g = extractScreen();
        if (g != null) {
            out.add("screen " + mc.screen.getClass().getSimpleName() + " \"" + mc.screen.getTitle().getString() + "\" blits " + g.blits);
            out.addAll(g.drawn);
            if (g.tooltip != null) out.add("tooltip \"" + g.tooltip + "\"");
        }
        if (mc.level == null) return out;
        Camera camera = new Camera();
        if (mc.player != null) camera.setPosition(mc.player.getEyePosition());
        LevelRenderState levelState = new LevelRenderState();
        levelState.cameraRenderState.pos = camera.position();
        SubmitNodeCollector.Recording collector = new SubmitNodeCollector.Recording();
        if (blockEntityRenderers == null) blockEntityRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        for (BlockEntity be : mc.level.blockEntities()) {
            BlockEntityRenderer<?, ?> renderer = blockEntityRenderers.get(be.getType());
            if (renderer != null) submit(renderer, be, partialTick, levelState, collector);
        }
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(levelState, new PoseStack(), collector));
        out.addAll(collector.lines);
        if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK && !mc.level.getBlockState(hit.getBlockPos()).isAir()) {
            var event = new ExtractBlockOutlineRenderStateEvent(mc.level, hit.getBlockPos(), mc.level.getBlockState(hit.getBlockPos()), hit, camera);
            NeoForge.EVENT_BUS.post(event);
            BlockPos pos = hit.getBlockPos();
            out.add("outline " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + (event.isCanceled() ? " removed" : " kept"));
        }
        out.addAll(mc.particleEngine.extract(camera, partialTick));
        return out;
    }

    // stand-in: also run before each input event, since the player acts on what was last drawn.
    public GuiGraphicsExtractor extractScreen() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) return null;
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        mc.screen.extractRenderStateWithTooltipAndSubtitles(g, (int) mc.mouseHandler.xpos(), (int) mc.mouseHandler.ypos(),
                mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        return g;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, S extends BlockEntityRenderState> void submit(BlockEntityRenderer<T, S> renderer, BlockEntity be,
            float partialTick, LevelRenderState levelState, SubmitNodeCollector collector) {
        S state = renderer.createRenderState();
        Vec3 cam = levelState.cameraRenderState.pos;
        renderer.extractRenderState((T) be, state, partialTick, cam, null);
        PoseStack poseStack = new PoseStack();
        poseStack.translate(state.blockPos.getX() - cam.x, state.blockPos.getY() - cam.y, state.blockPos.getZ() - cam.z);
        renderer.submit(state, poseStack, collector, levelState.cameraRenderState);
        if (!poseStack.isEmpty()) throw new IllegalStateException("Pose stack left pushed by " + renderer.getClass().getName());
    }
}
