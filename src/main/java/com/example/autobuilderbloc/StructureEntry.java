package com.example.autobuilderbloc;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** One built structure of a core: its type, its blueprint, where it was placed and its damage. */
public class StructureEntry {
    private final String type;
    private final String structureName;
    private final BlockPos origin;
    private int damagePercent;

    public StructureEntry(String type, String structureName, BlockPos origin, int damagePercent) {
        this.type = type;
        this.structureName = structureName;
        this.origin = origin;
        this.damagePercent = damagePercent;
    }

    public static StructureEntry fromTag(CompoundTag tag) {
        return new StructureEntry(tag.m_128461_("type"), tag.m_128461_("structure"),
                BlockPos.m_122022_(tag.m_128454_("origin")), tag.m_128451_("damage"));
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("type", type);
        tag.m_128359_("structure", structureName);
        tag.m_128356_("origin", origin.m_121878_());
        tag.m_128405_("damage", damagePercent);
        return tag;
    }

    public String getType() { return type; }
    public String getStructureName() { return structureName; }
    public BlockPos getOrigin() { return origin; }
    public int getDamagePercent() { return damagePercent; }
    public void setDamagePercent(int damagePercent) { this.damagePercent = damagePercent; }

    /**
     * The blueprint's blocks that no longer stand at origin + relative position, by world
     * position; a different block counts as missing. None when the blueprint is unreadable.
     */
    public Map<BlockPos, BlockState> missingBlocks(ServerLevel level, StructureBlueprint bp) {
        Map<BlockPos, BlockState> missing = new LinkedHashMap<>();
        if (bp == null) return missing;
        bp.blocks.forEach((rel, state) -> {
            BlockPos pos = origin.m_121955_(rel);
            if (!level.m_8055_(pos).m_60713_(state.m_60734_())) missing.put(pos, state);
        });
        return missing;
    }

    /** Missing blocks in percent, rounded up, so one missing block is never 0 %. */
    public int computeDamagePercent(ServerLevel level, StructureBlueprint bp) {
        if (bp == null || bp.blocks.isEmpty()) return 0;
        int missing = missingBlocks(level, bp).size();
        return (missing * 100 + bp.blocks.size() - 1) / bp.blocks.size();
    }
}
