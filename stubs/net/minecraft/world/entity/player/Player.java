// Stand-in for the host's Player.
package net.minecraft.world.entity.player;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    private Vec3 pos = Vec3.ZERO;
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) { this.level = level; }
    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }
    public Vec3 position() { return pos; }
    /**
     * Fixed eye height, where the game's varies with pose.
     */
    public Vec3 getEyePosition() { return pos.add(0, 1.62, 0); }
    /** This host's reach rule: the eye lies within distance of the block's box. */
    public boolean canInteractWithBlock(BlockPos p, double distance) { return new AABB(p).distanceToSqr(getEyePosition()) <= distance * distance; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack; }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) { return OptionalInt.empty(); }

    /**
     * Sets null, where the game reverts to the inventory menu.
     */
    public void closeContainer() { containerMenu = null; }
}
