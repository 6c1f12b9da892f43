/*
 * Builder for the bunker structure. Its core check uses the position nine blocks below the
 * builder, and its costs come from the config string or, if that parses to an empty list, default
 * stone and iron amounts.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BunkerBuilderBlock extends AbstractBuilderBlock {

    public BunkerBuilderBlock(BlockBehaviour.Properties p) { super(p); }

    @Override public String getStructureName() { return "bunker_1"; }

    @Override public String getStructureType() { return "bunker"; }

    // La structure s'ancre 9 blocs sous le builder
    @Override public BlockPos getPlacementOffset(BlockPos pos) { return pos.m_7918_(0, -9, 0); }

    @Override
    public List<ResourceCost> getResourceCosts() {
        List<ResourceCost> custom = Config.parseCosts(Config.BUNKER_COSTS.get());
        // A non-empty config list replaces both defaults entirely.
        if (!custom.isEmpty()) return custom;

        // 128 stone is two full stacks of 64, which matches the display name.
        return List.of(
            new ResourceCost(Items.f_41905_,  128, "Stone (2 stacks)"),
            new ResourceCost(Items.f_42416_,  32,  "lingots de fer")
        );
    }
}
