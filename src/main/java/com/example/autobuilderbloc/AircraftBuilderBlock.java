/*
 * Builder for the aircraft structure. It uses its own position for placement and takes its costs
 * from the config string, falling back to a fixed three-item list when that parses to nothing.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AircraftBuilderBlock extends AbstractBuilderBlock {

    public AircraftBuilderBlock(BlockBehaviour.Properties p) { super(p); }

    @Override public String getStructureName() { return "aircraft_1"; }

    @Override public String getStructureType() { return "aircraft"; }

    // Pas d'offset : la structure se place à la position du builder
    @Override public BlockPos getPlacementOffset(BlockPos pos) { return pos; }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // Config en priorité, sinon valeurs par défaut
        List<ResourceCost> custom = Config.parseCosts(Config.AIRCRAFT_COSTS.get());
        // Any non-empty list from parseCosts replaces the defaults entirely rather than merging
        // with them.
        if (!custom.isEmpty()) return custom;

        return List.of(
            new ResourceCost(Items.f_41913_, 20, "blocs de fer"),
            new ResourceCost(Items.f_42153_, 5,  "blocs de redstone"),
            new ResourceCost(Items.f_41869_, 8,  "pistons")
        );
    }
}
