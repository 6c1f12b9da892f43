package com.example.autobuilderbloc;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Builder block whose structure file / cost / placement offset come entirely from a
 * {@link CustomStructureDefinition} JSON file.  A separate instance is created per slot (1-10);
 * each instance resolves its own definition at runtime via {@link #definition()}.
 *
 * <p>Structure config files live in:
 * <pre>config/autobuilderbloc/structures/my_structure.json</pre>
 * See {@link CustomStructureDefinition} for the full JSON format.
 */
public class ConfigurableBuilderBlock extends AbstractBuilderBlock {

    /** Slot number (1-10), set at construction time. */
    private final int slot;

    /**
     * The slot is not range-checked here. A slot outside 1-10 never matches a definition, so the
     * block acts as unconfigured.
     */
    public ConfigurableBuilderBlock(BlockBehaviour.Properties properties, int slot) {
        super(properties);
        this.slot = slot;
    }

    /**
     * Looked up on every call. The first call from any slot loads all JSON files.
     */
    private CustomStructureDefinition definition() {
        return CustomStructureDefinition.getBySlot(slot);
    }

    @Override
    public String getStructureName() {
        CustomStructureDefinition def = definition();
        // The placeholder carries the slot number, for example "unconfigured_slot_3".
        return def != null ? def.structureFile : "unconfigured_slot_" + slot;
    }

    @Override
    public String getStructureType() {
        CustomStructureDefinition def = definition();
        return def != null ? def.id : null;  // null when the slot has no definition
    }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) {
        CustomStructureDefinition def = definition();
        // Only the Y argument carries offset_y; X and Z get 0.
        return def != null ? pos.m_7918_(0, def.offsetY, 0) : pos;
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        CustomStructureDefinition def = definition();
        if (def == null) return Collections.emptyList();
        // Costs are parsed again on each call. Invalid entries are dropped, so the list can be
        // empty even when costs are set.
        return Config.parseCosts(def.costs);
    }

    @Override
    public boolean isStructureEnabled() {
        CustomStructureDefinition def = definition();
        // A slot with no definition counts as disabled.
        return def != null && def.enabled;
    }
}
