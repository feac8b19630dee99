/*
 * Client-side setup: init wires every client listener onto the mod event bus and the NeoForge game
 * bus. Each registration handler then gives one registry event the factories for the generator
 * screen, the particle providers, the generator model layer and its block entity renderer. Four
 * custom-geometry submitters and one outline extractor run on the game bus, and a tick listener
 * preloads two textures once.
 */
package com.velleria.decorative_particle.client;

import com.velleria.decorative_particle.client.model.ParticleGeneratorModel;
import com.velleria.decorative_particle.client.particle.AmbientFogParticle;
import com.velleria.decorative_particle.client.particle.AuroraParticle;
import com.velleria.decorative_particle.client.particle.ElectricArcParticle;
import com.velleria.decorative_particle.client.particle.EmberParticle;
import com.velleria.decorative_particle.client.particle.FallingLeavesParticle;
import com.velleria.decorative_particle.client.particle.FireflyParticle;
import com.velleria.decorative_particle.client.particle.FloatingRuneParticle;
import com.velleria.decorative_particle.client.particle.GreenFlameParticle;
import com.velleria.decorative_particle.client.particle.WillOWispParticle;
import com.velleria.decorative_particle.client.screen.ParticleGeneratorScreen;
import com.velleria.decorative_particle.register.ModBlockEntityTypes;
import com.velleria.decorative_particle.register.ModMenuTypes;
import com.velleria.decorative_particle.register.ModParticleTypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ExtractBlockOutlineRenderStateEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class DecorativeParticleClient {

    private DecorativeParticleClient() {}

    /**
     * Must be called with the mod's own event bus: the registration events for screens, particles,
     * layers and renderers go there, while per-frame and per-tick listeners go to
     * NeoForge.EVENT_BUS.
     */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(DecorativeParticleClient::registerScreens);
        modEventBus.addListener(DecorativeParticleClient::registerParticleProviders);
        modEventBus.addListener(DecorativeParticleClient::registerLayerDefinitions);
        modEventBus.addListener(DecorativeParticleClient::registerRenderers);
        // These four listeners share the same SubmitCustomGeometryEvent, and each submits its own
        // geometry through the event's collector.
        NeoForge.EVENT_BUS.addListener(SubmitCustomGeometryEvent.class, ParticleZoneOutlineRenderer::render);
        NeoForge.EVENT_BUS.addListener(SubmitCustomGeometryEvent.class, ParticleGeneratorLocatorRenderer::render);
        NeoForge.EVENT_BUS.addListener(SubmitCustomGeometryEvent.class, ElectricArcRenderer::render);
        NeoForge.EVENT_BUS.addListener(SubmitCustomGeometryEvent.class, AuroraCurtainRenderer::render);
        NeoForge.EVENT_BUS.addListener(ExtractBlockOutlineRenderStateEvent.class,
                ParticleGeneratorSelectionOutlineRenderer::onExtract);
        NeoForge.EVENT_BUS.addListener(DecorativeParticleClient::preloadStandaloneTexturesOnFirstTick);
    }

    /**
     * The flag is static, so the preload runs once per client session, not once per world; nothing
     * here resets it.
     */
    private static boolean standaloneTexturesPreloaded = false;

    // 首个客户端 tick 时预加载独立贴图，只执行一次
    private static void preloadStandaloneTexturesOnFirstTick(ClientTickEvent.Post event) {
        // The flag is set before the loads, so a preload that throws is not retried on every later
        // tick.
        if (standaloneTexturesPreloaded) return;
        standaloneTexturesPreloaded = true;
        AmbientFogParticle.preloadTextures();
        ParticleGeneratorBlockEntityRenderer.preloadTexture();
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.PARTICLE_GENERATOR.get(),
                (menu, playerInventory, title) -> new ParticleGeneratorScreen(menu, playerInventory, title));
    }

    /**
     * registerSpecial takes one ready provider instance, for particles that do not use a sprite
     * set. registerSpriteSet takes a constructor that is handed the particle type's sprite set.
     */
    private static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpecial(ModParticleTypes.AMBIENT_FOG.get(),
                new AmbientFogParticle.Provider());
        // Oak and autumn leaves share one provider constructor, and each type is handed its own
        // sprite set.
        event.registerSpriteSet(ModParticleTypes.OAK_LEAVES.get(),
                FallingLeavesParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.AUTUMN_LEAVES.get(),
                FallingLeavesParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.GREEN_FLAME.get(),
                GreenFlameParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.FIREFLY.get(),
                FireflyParticle.Provider::new);
        event.registerSpecial(ModParticleTypes.ELECTRIC_ARC.get(),
                new ElectricArcParticle.Provider());
        event.registerSpriteSet(ModParticleTypes.FLOATING_RUNES.get(),
                FloatingRuneParticle.Provider::new);
        event.registerSpecial(ModParticleTypes.AURORA.get(),
                new AuroraParticle.Provider());
        event.registerSpriteSet(ModParticleTypes.WILL_O_WISP.get(),
                WillOWispParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.EMBER.get(),
                EmberParticle.Provider::new);
    }

    /**
     * The block entity renderer's constructor bakes LAYER_LOCATION, so this definition must be
     * registered for that bake to find it.
     */
    private static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ParticleGeneratorModel.LAYER_LOCATION,
                ParticleGeneratorModel::createBodyLayer);
    }

    /**
     * The renderer is built through the constructor reference and keeps one model that it uses for
     * every generator block entity.
     */
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntityTypes.PARTICLE_GENERATOR.get(),
                ParticleGeneratorBlockEntityRenderer::new);
    }
}
