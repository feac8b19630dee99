/*
 * Registers one block item for the particle generator block, with a gray italic tooltip line. The
 * item is built lazily by a deferred register, so register must be given the mod event bus before
 * the item is looked up.
 */
package com.velleria.decorative_particle.register;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("decorative_particle");


    /**
     * The block is fetched inside the factory, so it is only resolved when the item registry
     * fills, and must already exist by then.
     */
    public static final DeferredItem<BlockItem> PARTICLE_GENERATOR = ITEMS.registerItem("particle_generator",
            properties -> new BlockItem(ModBlocks.PARTICLE_GENERATOR.get(), properties) {
                @Override
                public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
                    // Calling super first keeps the base tooltip lines above the added one.
                    super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
                    tooltipAdder.accept(Component.literal("Adds absolutely no gameplay value").withStyle(ChatFormatting.ITALIC,ChatFormatting.GRAY));
                }
            }, Item.Properties::new);


    /**
     * Hooks the deferred register to the mod event bus so the items are registered.
     */
    public static void register(IEventBus modEventBus){
        ITEMS.register(modEventBus);
    }
}
