/*
 * Menu for the particle generator that carries only the generator's block position. It has no
 * slots, so shift-clicking always yields an empty stack, and the validity check always returns
 * true.
 */
package com.velleria.decorative_particle.menu;

import com.velleria.decorative_particle.register.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ParticleGeneratorMenu extends AbstractContainerMenu {
    public final BlockPos pos;

    public ParticleGeneratorMenu(int id, BlockPos pos) {
        super(ModMenuTypes.PARTICLE_GENERATOR.get(), id);
        this.pos = pos;
    }

    /**
     * Builds the menu from the opening buffer by reading one BlockPos, so whatever opens this menu
     * must write the position as the first field of its extra data.
     */
    public static ParticleGeneratorMenu fromNetwork(int id, Inventory playerInv, RegistryFriendlyByteBuf buf) {
        return new ParticleGeneratorMenu(id, buf.readBlockPos());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
