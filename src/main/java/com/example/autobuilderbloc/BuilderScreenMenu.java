/*
 * Carries a builder's structure, its per-item costs and a no-core flag from the server to the
 * builder screen. The server side is built from values it has already computed. The client side
 * rebuilds the same fields from the opening buffer. canAfford reduces the cost list to a single
 * answer, and the menu has no slots to move or guard.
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

/** What a builder's screen shows: the structure, its costs as held when opened, the core flag. */
public class BuilderScreenMenu extends AbstractContainerMenu {

    /**
     * One cost line: item id, amount required, amount the player held when the menu was built, and
     * the display name. These values do not update while the screen stays open.
     */
    public static class CostEntry {
        public final String itemId;
        public final int    required;
        public final int    available;
        public final String displayName;

        public CostEntry(String itemId, int required, int available, String displayName) {
            this.itemId = itemId; this.required = required;
            this.available = available; this.displayName = displayName;
        }

        /**
         * Available must reach required: required 4 with available 4 is satisfied, but available 3
         * is not.
         */
        public boolean isSatisfied() { return available >= required; }
    }

    private final BlockPos builderPos;
    private final String structureType;
    private final String structureName;
    private final List<CostEntry> costs;
    private final boolean noCoreNearby;

    public BuilderScreenMenu(int id, Inventory inv, BlockPos builderPos, String structureType,
                             String structureName, List<CostEntry> costs, boolean noCoreNearby) {
        super(ModMenuTypes.BUILDER_MENU.get(), id);
        this.builderPos = builderPos;
        this.structureType = structureType;
        this.structureName = structureName;
        this.costs = costs;
        this.noCoreNearby = noCoreNearby;
    }

    /** Client side: reads the extra data in exactly the order AbstractBuilderBlock writes it. */
    public BuilderScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenuTypes.BUILDER_MENU.get(), id);
        this.builderPos = buf.m_130135_();
        this.structureType = buf.m_130277_();
        this.structureName = buf.m_130277_();
        // In the buffer the flag comes before the cost count, unlike the field order above, so the
        // writer must put it there.
        this.noCoreNearby = buf.readBoolean();
        int n = buf.readInt();
        this.costs = new ArrayList<>();
        for (int i = 0; i < n; i++)
            costs.add(new CostEntry(buf.m_130277_(), buf.readInt(), buf.readInt(), buf.m_130277_()));
    }

    public BlockPos getBuilderPos() { return builderPos; }
    public String getStructureType() { return structureType; }
    public String getStructureName() { return structureName; }
    public List<CostEntry> getCosts() { return costs; }
    public boolean isNoCoreNearby() { return noCoreNearby; }

    /**
     * An empty cost list counts as affordable, because allMatch over no elements is true.
     */
    public boolean canAfford() { return costs.stream().allMatch(CostEntry::isSatisfied); }

    /**
     * Any player keeps the menu valid, and shift-clicking moves nothing, since no slots are ever
     * added.
     */
    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack m_7648_(Player player, int slot) { return ItemStack.f_41583_; }
}
