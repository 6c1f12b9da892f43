// Stand-in for Minecraft's ItemStack (stubs/).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/**
 * Holds only an item and a count; unlike Minecraft's ItemStack, it carries no NBT tag.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { this.count -= amount; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41741_() { return m_41720_().m_41459_(); }

    @Override public String toString() { return m_41613_() + " " + net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(m_41720_()); }
}
