// Stand-in for Minecraft's Player: an inventory, an open menu and messages (stubs/).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Inventory inventory;
    public AbstractContainerMenu f_36096_;

    /** The client's player shares the server player's inventory (one integrated game). */
    protected Player(Level level, UUID uuid, BlockPos position, Inventory shared) {
        super(level, uuid, position);
        this.inventory = shared != null ? shared : new Inventory(this);
    }

    public Inventory m_150109_() { return inventory; }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : ItemStack.f_41583_;
    }

    public void m_5661_(Component message, boolean actionBar) {
        standin.Game.say((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** Drops the stack at the player's feet; the stand-in has no item entities, so it prints [drop]. */
    public void m_36176_(ItemStack stack, boolean randomly) {
        standin.Game.say("[drop] " + stack.m_41613_() + " "
            + net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + " at " + m_20183_());
    }

    /** Closes the open menu, as the game does when a container screen closes. */
    public void m_6915_() { f_36096_ = null; }
}
