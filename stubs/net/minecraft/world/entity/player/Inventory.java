// Stand-in for Minecraft's player Inventory: 36 slots (stubs/).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /**
     * Counts only the 36 main slots; the game's count adds 4 armour slots and 1 offhand slot,
     * giving 41.
     */
    public int m_6643_() { return f_35974_.size(); }
    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = f_35974_.get(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = new ItemStack(stack.m_41720_(), Math.min(count, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        if (stack.m_41619_()) f_35974_.set(slot, ItemStack.f_41583_);
        return taken;
    }

    /** Tops up matching stacks, then fills empty slots; the stack keeps what did not fit. */
    public boolean m_36054_(ItemStack stack) {
        // The game's add first tries the selected slot and the offhand before scanning the rest.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (pass == 0 && slot.m_150930_(stack.m_41720_())) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && slot.m_41619_()) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    f_35974_.set(i, new ItemStack(stack.m_41720_(), moved));
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41619_();
    }
}
