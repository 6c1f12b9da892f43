/*
 * Holds a core's position and one row per structure for the panel. The server side takes the rows
 * that openPanel gathered, and the client side decodes the same data from the opening buffer. Rows
 * are fixed once the menu opens, and the menu has no slots.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** What a core's panel shows: the core and, per structure, its key, type and damage. */
public class CoreScreenMenu extends AbstractContainerMenu {

    /**
     * One panel row: the structure's key in the core's data, its type text, and its damage percent
     * when the panel opened.
     */
    public static class StructureRow {
        public final String key;
        public final String type;
        public final int    damagePercent;

        public StructureRow(String key, String type, int damagePercent) {
            this.key = key; this.type = type; this.damagePercent = damagePercent;
        }
    }

    private final BlockPos corePos;
    private final List<StructureRow> rows;

    public CoreScreenMenu(int id, Inventory inv, BlockPos corePos, List<StructureRow> rows) {
        super(ModMenuTypes.CORE_MENU.get(), id);
        this.corePos = corePos;
        this.rows = rows;
    }

    /** Client side: reads the extra data in exactly the order BaseCoreBlock.openPanel writes it. */
    public CoreScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenuTypes.CORE_MENU.get(), id);
        this.corePos = buf.m_130135_();
        int n = buf.readInt();
        this.rows = new ArrayList<>();
        // With left-to-right evaluation, each row is read as key, type, damage, matching the three
        // writes per row in openPanel.
        for (int i = 0; i < n; i++) rows.add(new StructureRow(buf.m_130277_(), buf.m_130277_(), buf.readInt()));
    }

    public BlockPos getCorePos() { return corePos; }
    public List<StructureRow> getRows() { return rows; }

    /**
     * Any player keeps the menu valid, and shift-clicking moves nothing, since no slots are added.
     */
    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack m_7648_(Player player, int slot) { return ItemStack.f_41583_; }
}
