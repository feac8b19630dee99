/*
 * Sets up the mod at startup. The constructor registers the blocks, items, block entity types,
 * menu types and particle types on the mod event bus. It then adds listeners for network payload
 * registration and for filling creative tabs, and runs client setup only on the physical client.
 * Packet registration declares nine client-to-server payloads under one protocol version, each
 * pairing a payload type, its stream codec and a static handler.
 */
package com.velleria.decorative_particle;

import com.velleria.decorative_particle.client.DecorativeParticleClient;
import com.velleria.decorative_particle.network.AdjustOffsetPacket;
import com.velleria.decorative_particle.network.AdjustSizePacket;
import com.velleria.decorative_particle.network.SetFireflyColorPacket;
import com.velleria.decorative_particle.network.SetPanelPacket;
import com.velleria.decorative_particle.network.SetParticlePacket;
import com.velleria.decorative_particle.network.SetRedstoneModePacket;
import com.velleria.decorative_particle.network.SetSetupPacket;
import com.velleria.decorative_particle.network.ToggleHiddenPacket;
import com.velleria.decorative_particle.network.ToggleShowHitboxPacket;
import com.velleria.decorative_particle.register.ModBlockEntityTypes;
import com.velleria.decorative_particle.register.ModBlocks;
import com.velleria.decorative_particle.register.ModItems;
import com.velleria.decorative_particle.register.ModMenuTypes;
import com.velleria.decorative_particle.register.ModParticleTypes;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(DecorativeParticle.MODID)
public class DecorativeParticle {
    public static final String MODID = "decorative_particle";

    /**
     * Dist tells which physical side is running, so a dedicated server never reaches the
     * client-only init call.
     */
    public DecorativeParticle(IEventBus modBus, ModContainer container, Dist dist) {
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModBlockEntityTypes.register(modBus);
        ModMenuTypes.register(modBus);
        ModParticleTypes.register(modBus);

        // These calls only attach listeners; the methods run later, when the mod bus fires
        // RegisterPayloadHandlersEvent and BuildCreativeModeTabContentsEvent.
        modBus.addListener(DecorativeParticle::registerPackets);
        modBus.addListener(DecorativeParticle::addCreativeItems);

        if (dist == Dist.CLIENT) {
            DecorativeParticleClient.init(modBus);
        }
    }

    private static void registerPackets(RegisterPayloadHandlersEvent event) {
        // The string passed to the registrar is the protocol version that every payload registered
        // below shares.
        final PayloadRegistrar registrar = event.registrar("1");
        // Each playToServer call binds a payload type to its codec and to a handler that runs when
        // a client sends that payload; nothing is registered here for the server-to-client
        // direction.
        registrar.playToServer(
                SetParticlePacket.TYPE,
                SetParticlePacket.STREAM_CODEC,
                (payload, ctx) -> SetParticlePacket.handle(payload, ctx));
        registrar.playToServer(
                AdjustOffsetPacket.TYPE,
                AdjustOffsetPacket.STREAM_CODEC,
                (payload, ctx) -> AdjustOffsetPacket.handle(payload, ctx));
        registrar.playToServer(
                AdjustSizePacket.TYPE,
                AdjustSizePacket.STREAM_CODEC,
                (payload, ctx) -> AdjustSizePacket.handle(payload, ctx));
        registrar.playToServer(
                ToggleShowHitboxPacket.TYPE,
                ToggleShowHitboxPacket.STREAM_CODEC,
                (payload, ctx) -> ToggleShowHitboxPacket.handle(payload, ctx));
        registrar.playToServer(
                ToggleHiddenPacket.TYPE,
                ToggleHiddenPacket.STREAM_CODEC,
                (payload, ctx) -> ToggleHiddenPacket.handle(payload, ctx));
        registrar.playToServer(
                SetSetupPacket.TYPE,
                SetSetupPacket.STREAM_CODEC,
                (payload, ctx) -> SetSetupPacket.handle(payload, ctx));
        registrar.playToServer(
                SetPanelPacket.TYPE,
                SetPanelPacket.STREAM_CODEC,
                (payload, ctx) -> SetPanelPacket.handle(payload, ctx));
        registrar.playToServer(
                SetFireflyColorPacket.TYPE,
                SetFireflyColorPacket.STREAM_CODEC,
                (payload, ctx) -> SetFireflyColorPacket.handle(payload, ctx));
        registrar.playToServer(
                SetRedstoneModePacket.TYPE,
                SetRedstoneModePacket.STREAM_CODEC,
                (payload, ctx) -> SetRedstoneModePacket.handle(payload, ctx));
    }

    /**
     * Only the building blocks tab gets the particle generator item; the event leaves every other
     * tab's contents unchanged.
     */
    private static void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(ModItems.PARTICLE_GENERATOR);
        }
    }
}
