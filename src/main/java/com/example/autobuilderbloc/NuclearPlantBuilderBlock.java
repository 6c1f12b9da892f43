/*
 * Builder block of type "nuclearplant" that uses the structure named "nuclear_plant_2", placed at
 * the block's own position. Its cost list comes from Config.NUCLEARPLANT_COSTS and falls back to
 * four built-in entries when parsing yields nothing.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class NuclearPlantBuilderBlock extends AbstractBuilderBlock {

    public NuclearPlantBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() {
        return "nuclear_plant_2";
    }

    @Override
    public String getStructureType() {
        return "nuclearplant";
    }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) {
        // An offset of (0, 0, 0) yields the same coordinates as pos.
        return pos.m_7918_(0, 0, 0);
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        List<ResourceCost> custom = Config.parseCosts(Config.NUCLEARPLANT_COSTS.get());
        // An empty parse result falls back to the defaults. A non-empty result replaces the whole
        // default list rather than merging with it.
        if (!custom.isEmpty()) return custom;
        return List.of(
                new ResourceCost(Items.f_41905_,   640, "Stone (10 stacks)"),
                new ResourceCost(Items.f_151000_,  320, "blocs de cuivre (5 stacks)"),
                new ResourceCost(Items.f_41913_,    64, "blocs de fer (1 stack)"),
                new ResourceCost(Items.f_41912_,    32, "blocs d'or")
        );
    }
}
