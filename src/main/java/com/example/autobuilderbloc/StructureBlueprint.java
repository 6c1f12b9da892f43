package com.example.autobuilderbloc;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A structure read from its NBT file: each block by its position relative to the anchor. */
public class StructureBlueprint {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
}
