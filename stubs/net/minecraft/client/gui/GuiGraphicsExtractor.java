// Stand-in for the host's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

// stand-in: records what is drawn as printable lines.
public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    public int blits;
    public String tooltip;

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        Minecraft.getInstance().getTextureManager().getTexture(texture);
        blits++;
        // Records a line in place of drawing the textured quad.
        drawn.add(String.format("blit %s %d,%d %dx%d uv %d,%d", texture, x, y, width, height, (int) u, (int) v));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // shadow is ignored here; the real method draws a drop shadow when true.
        if (!text.isEmpty() && color >>> 24 != 0) drawn.add(String.format("text %d,%d #%08X \"%s\"", x, y, color, text));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        text(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) { fill(RenderPipelines.GUI, x0, y0, x1, y1, color); }

    public void fill(RenderPipeline pipeline, int x0, int y0, int x1, int y1, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X %s", Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color, pipeline));
    }
}
