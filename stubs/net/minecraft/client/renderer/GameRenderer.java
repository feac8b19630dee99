// Stand-in for the host's GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

// stand-in: frames fall on ticks, so the partial tick is 0.
public class GameRenderer {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

    /**
     * Builds printable lines instead of drawing: the screen, block entity and custom geometry
     * submits, the targeted block's outline, then particles.
     */
    public List<String> frame() {
        Minecraft mc = Minecraft.getInstance();
        List<String> out = new ArrayList<>();
        GuiGraphicsExtractor g = extractScreen();
        if (g != null) {
            out.add("screen " + mc.screen.getClass().getSimpleName() + " \"" + mc.screen.getTitle().getString() + "\" blits " + g.blits);
            out.addAll(g.drawn);
            if (g.tooltip != null) out.add("tooltip \"" + g.tooltip + "\"");
        }
        if (mc.level == null) return out;
        LevelRenderState levelState = new LevelRenderState();
        if (mc.player != null) levelState.cameraRenderState.pos = mc.player.getEyePosition();
        SubmitNodeCollector.Recording collector = new SubmitNodeCollector.Recording();
        // Every block entity of the level is submitted, with none of the game's culling or
        // view-distance limit.
        for (BlockEntity be : mc.level.blockEntities()) {
            var provider = BlockEntityRendererProvider.Context.PROVIDERS.get(be.getType());
            if (provider != null)
                submit(renderers.computeIfAbsent(be.getType(), t -> provider.create(new BlockEntityRendererProvider.Context())), be, levelState, collector);
        }
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(levelState, new PoseStack(), collector));
        out.addAll(collector.lines);
        if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK && !mc.level.getBlockState(hit.getBlockPos()).isAir()) {
            BlockPos pos = hit.getBlockPos();
            boolean removed = NeoForge.EVENT_BUS.post(new ExtractBlockOutlineRenderStateEvent(mc.level.getBlockState(pos))).isCanceled();
            out.add("outline " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + (removed ? " removed" : " kept"));
        }
        out.addAll(mc.particleEngine.extract(new Camera(), 0));
        return out;
    }

    public GuiGraphicsExtractor extractScreen() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) return null;
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        mc.screen.extractRenderStateWithTooltipAndSubtitles(g, (int) mc.mouseHandler.xpos(), (int) mc.mouseHandler.ypos(), 0);
        return g;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, S extends BlockEntityRenderState> void submit(BlockEntityRenderer<T, S> renderer, BlockEntity be,
            LevelRenderState levelState, SubmitNodeCollector collector) {
        S state = renderer.createRenderState();
        Vec3 cam = levelState.cameraRenderState.pos;
        renderer.extractRenderState((T) be, state, 0, cam, null);
        PoseStack poseStack = new PoseStack();
        poseStack.translate(state.blockPos.getX() - cam.x, state.blockPos.getY() - cam.y, state.blockPos.getZ() - cam.z);
        renderer.submit(state, poseStack, collector, levelState.cameraRenderState);
        if (!poseStack.isEmpty()) throw new IllegalStateException("Pose stack left pushed by " + renderer.getClass().getName());
    }
}
