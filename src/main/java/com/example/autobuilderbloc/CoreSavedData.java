/*
 * Keeps the level's registry of Base Cores as world saved data, keyed by position in insertion
 * order. get returns the single cached instance from the level's data storage. load and the save
 * method mirror each other on an NBT list named "cores", and every mutator marks the data dirty so
 * the level writes it out. Structures are held as raw compound tags in StructureEntry's layout.
 * refreshDamage re-reads each one, recomputes its damage against the world and stores it back.
 */
package com.example.autobuilderbloc;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Every Base Core of a level: its owner, whether it has won, and its structures by key. Saved
 * with the world.
 */
public class CoreSavedData extends SavedData {

    private static final String NAME = "autobuilderbloc_cores";

    /**
     * Owner is the placer's UUID as text, and won starts false. While loaded, structures keep
     * their insertion order, so panel rows list them in build order.
     */
    private static class CoreInfo {
        String owner;
        boolean won;
        final Map<String, CompoundTag> structures = new LinkedHashMap<>();
    }

    private final Map<BlockPos, CoreInfo> cores = new LinkedHashMap<>();

    public static CoreSavedData get(ServerLevel level) {
        // The first call loads the file saved under NAME or creates an empty registry. Later calls
        // return that same object, so changes made through it are saved once marked dirty.
        return level.m_8895_().m_164861_(CoreSavedData::load, CoreSavedData::new, NAME);
    }

    public static CoreSavedData load(CompoundTag tag) {
        CoreSavedData data = new CoreSavedData();
        // A missing "cores" list reads as empty, so a fresh world starts with no cores.
        ListTag list = tag.m_128437_("cores", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag coreTag = list.m_128728_(i);
            CoreInfo info = new CoreInfo();
            info.owner = coreTag.m_128461_("owner");
            info.won = coreTag.m_128471_("won");
            CompoundTag structures = coreTag.m_128469_("structures");
            for (String key : structures.m_128431_()) info.structures.put(key, structures.m_128469_(key));
            // Each position is stored as one packed long, unpacked here with the call that matches
            // the packing in the save method.
            data.cores.put(BlockPos.m_122022_(coreTag.m_128454_("pos")), info);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        cores.forEach((pos, info) -> {
            CompoundTag coreTag = new CompoundTag();
            coreTag.m_128356_("pos", pos.m_121878_());
            coreTag.m_128359_("owner", info.owner);
            coreTag.m_128379_("won", info.won);
            CompoundTag structures = new CompoundTag();
            info.structures.forEach(structures::m_128365_);
            coreTag.m_128365_("structures", structures);
            list.add(coreTag);
        });
        tag.m_128365_("cores", list);
        return tag;
    }

    /**
     * The key is stored as an immutable copy, so a mutable position passed in cannot change it
     * later. Adding at an existing position replaces that core's owner, clears its won flag and
     * drops its structures.
     */
    public void addCore(BlockPos pos, String ownerUUID) {
        CoreInfo info = new CoreInfo();
        info.owner = ownerUUID;
        cores.put(pos.m_7949_(), info);
        m_77762_();
    }

    /**
     * Marks dirty only when a core was actually removed.
     */
    public void removeCore(BlockPos pos) {
        if (cores.remove(pos) != null) m_77762_();
    }

    /**
     * A read-only live view, so later additions and removals show through it.
     */
    public Set<BlockPos> getCores() { return Collections.unmodifiableSet(cores.keySet()); }

    public String getCoreOwner(BlockPos pos) {
        CoreInfo info = cores.get(pos);
        return info != null ? info.owner : null;
    }

    public boolean hasWon(BlockPos pos) {
        CoreInfo info = cores.get(pos);
        return info != null && info.won;
    }

    public void markWon(BlockPos pos) {
        CoreInfo info = cores.get(pos);
        if (info == null) return;
        info.won = true;
        m_77762_();
    }

    /** The core's structures by key; empty for an unknown core. */
    public Map<String, CompoundTag> getStructuresForCore(BlockPos pos) {
        CoreInfo info = cores.get(pos);
        // Read-only, so callers change structures only through putStructure and removeStructure,
        // which mark the data dirty.
        return info != null ? Collections.unmodifiableMap(info.structures) : Collections.emptyMap();
    }

    public void putStructure(BlockPos corePos, String key, CompoundTag tag) {
        CoreInfo info = cores.get(corePos);
        // For an unknown core the structure is dropped without notice.
        if (info == null) return;
        info.structures.put(key, tag);
        m_77762_();
    }

    /** False when the core has no structure under that key. */
    public boolean removeStructure(BlockPos corePos, String key) {
        CoreInfo info = cores.get(corePos);
        if (info == null || info.structures.remove(key) == null) return false;
        m_77762_();
        return true;
    }

    /** Brings each structure's stored damage up to date with what stands in the world. */
    public void refreshDamage(ServerLevel level, BlockPos corePos) {
        CoreInfo info = cores.get(corePos);
        if (info == null) return;
        for (Map.Entry<String, CompoundTag> e : info.structures.entrySet()) {
            StructureEntry entry = StructureEntry.fromTag(e.getValue());
            // The blueprint is re-read for every entry. If it cannot be read, computeDamagePercent
            // returns 0 and the structure shows as intact.
            StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(level, entry.getStructureName());
            entry.setDamagePercent(entry.computeDamagePercent(level, bp));
            // Entries are decoded copies, so the new tag must replace the old one. Setting a value
            // does not change the map's shape, which keeps this safe during iteration.
            e.setValue(entry.toTag());
        }
        // The data is marked dirty even when no damage value changed.
        m_77762_();
    }
}
