package com.velleria.decorative_particle.client;

import com.velleria.decorative_particle.block.ParticleGeneratorBlock;
import com.velleria.decorative_particle.register.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;

/**
 * A hidden generator shows no selection outline either, unless the player holds a generator item,
 * the same hand check as ParticleGeneratorLocatorRenderer. Every other outline is left alone.
 */
public final class ParticleGeneratorSelectionOutlineRenderer {

    private ParticleGeneratorSelectionOutlineRenderer() {}

    public static void onExtract(ExtractBlockOutlineRenderStateEvent event) {
        BlockState state = event.getBlockState();
        // Only the generator's states have HIDDEN, so this also tells a generator from any other
        // block.
        if (!state.hasProperty(ParticleGeneratorBlock.HIDDEN) || !state.getValue(ParticleGeneratorBlock.HIDDEN)) return;
        LocalPlayer player = Minecraft.getInstance().player;
        // Holding a generator in either hand keeps the outline, so a hidden generator can still
        // be found and aimed at.
        if (player != null && (player.getMainHandItem().is(ModItems.PARTICLE_GENERATOR.get())
                || player.getOffhandItem().is(ModItems.PARTICLE_GENERATOR.get()))) return;
        // Cancelling removes only this block's outline.
        event.setCanceled(true);
    }
}
