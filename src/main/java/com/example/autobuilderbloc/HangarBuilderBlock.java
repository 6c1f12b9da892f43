/*
 * Builder block for the "hangar" structure type. It places the structure "hangar_1" at the given
 * position unchanged. Its costs come from the hangar_costs config list, with three built-in costs
 * as a fallback when that list yields nothing usable.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class HangarBuilderBlock extends AbstractBuilderBlock {

    public HangarBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() {
        return "hangar_1";
    }

    @Override
    public String getStructureType() {
        return "hangar";
    }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) {
        return pos; // Hangar is placed without offset
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        List<ResourceCost> custom = Config.parseCosts(Config.HANGAR_COSTS.get());
        // If hangar_costs parses to at least one cost, only those configured costs apply;
        // otherwise the fixed amounts 320, 128 and 32 below are used.
        if (!custom.isEmpty()) return custom;
        return List.of(
                new ResourceCost(Items.f_42018_, 320, "Stone Bricks (5 stacks)"),
                new ResourceCost(Items.f_41994_, 128, "Smooth Stone (2 stacks)"),
                new ResourceCost(Items.f_41913_, 32, "blocs de fer")
        );
    }
}
