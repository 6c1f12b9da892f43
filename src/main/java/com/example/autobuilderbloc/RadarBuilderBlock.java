/*
 * Builder block of type "radar" that uses the structure named "radar_1" at the block's own
 * position. Its cost list comes from Config.RADAR_COSTS, with three built-in entries as the
 * fallback.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RadarBuilderBlock extends AbstractBuilderBlock {

    public RadarBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() {
        return "radar_1";
    }

    @Override
    public String getStructureType() {
        return "radar";
    }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) {
        // Returns pos itself, so the structure is anchored exactly at the block.
        return pos;
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        List<ResourceCost> custom = Config.parseCosts(Config.RADAR_COSTS.get());
        // Any non-empty parsed configuration replaces all three default costs. Only an empty
        // result keeps the defaults below.
        if (!custom.isEmpty()) return custom;
        return List.of(
                new ResourceCost(Items.f_41913_,  10,  "blocs de fer"),
                new ResourceCost(Items.f_42153_,  16,  "blocs de redstone (1 stack)"),
                new ResourceCost(Items.f_41912_,  5,   "blocs d'or")
        );
    }
}
