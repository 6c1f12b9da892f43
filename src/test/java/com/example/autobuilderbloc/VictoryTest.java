/*
 * Checks the victory system with requirements of one bunker and one radar per core. The build that
 * completes them announces victory once and marks the core as won, and it grants the reward item
 * only when that item is registered, dropping it when the inventory is full. A damaged structure
 * counts only after repair, victory can be switched off, and the win, owner and structures survive
 * a save and load.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class VictoryTest {
    @TempDir static Path gameDir;

    @BeforeAll static void boot() throws Exception { Play.boot(gameDir); }

    /**
     * Set before each test because the config is shared by the whole class.
     */
    @BeforeEach void requireABunkerAndARadar() { Config.VICTORY_REQUIREMENTS.set(List.of("bunker:1", "radar:1")); }

    /**
     * Switched back on after the test that disables victory.
     */
    @AfterEach void restore() { Config.VICTORY_ENABLED.set(true); }

    /**
     * Places a core 40 blocks east of x and returns its position.
     */
    private static BlockPos core(int x) {
        Play.run("place autobuilderbloc:base_core_block " + (x + 40) + " 64 0");
        return new BlockPos(x + 40, 64, 0);
    }

    /**
     * Counts over every message since boot, so callers compare counts taken before and after.
     */
    private static long victories() {
        return Game.MESSAGES.stream().filter(m -> m.contains("VICTORY!")).count();
    }

    @Test void theLastRequiredBuildWinsOnceAndTheRailGunOnlyComesWithItsMod() {
        BlockPos core = core(0);
        assertFalse(Play.build("bunker_block", new BlockPos(0, 64, 0)).contains("VICTORY!"));
        String chat = Play.build("radar_block", new BlockPos(0, 64, 20));
        // The victory message names the core's position.
        assertTrue(chat.contains(Lang.victoryMessage(40, 64, 0)), chat);
        assertTrue(chat.contains(Lang.victoryNoRailgunMod()) && !chat.contains(Lang.railgunReceived()), chat);
        assertTrue(CoreSavedData.get(Game.level).hasWon(core));
        long before = victories();
        Play.build("radar_block", new BlockPos(0, 64, 30));
        // A third build on a core that has already won adds no further victory.
        assertEquals(before, victories());

        // Registering an item under this id is what makes the reward available for the next win.
        Item gun = BuiltInRegistries.f_257033_.register(new ResourceLocation("orbital_railgun:orbital_railgun"),
                new Item(new Item.Properties()));
        core(1000);
        Play.build("bunker_block", new BlockPos(1000, 64, 0));
        assertTrue(Play.build("radar_block", new BlockPos(1000, 64, 20)).contains(Lang.railgunReceived()));
        assertEquals(1, Play.held(gun));

        BlockPos full = core(5000);
        Play.build("bunker_block", new BlockPos(5000, 64, 0));
        // The bunker's origin is 9 below its builder, so this breaks one of its blocks and the
        // radar build does not win.
        Play.run("break 5000 55 0");
        String bunker = CoreSavedData.get(Game.level).getStructuresForCore(full).keySet().iterator().next();
        Play.build("radar_block", new BlockPos(5000, 64, 20));
        Play.clearInventory();
        // One ingot repairs the single missing block and one stays in a slot. The stone fills the
        // rest, so the reward cannot be stored.
        Play.run("give minecraft:iron_ingot 2\ngive minecraft:stone " + 64 * 36);
        ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(full, bunker));
        assertTrue(Game.MESSAGES.contains("[drop] 1 orbital_railgun:orbital_railgun at " + Game.player.m_20183_()),
                "a full inventory drops the gun");
    }

    @Test void aDamagedStructureDoesNotCountUntilRepaired() {
        BlockPos core = core(2000);
        Play.build("bunker_block", new BlockPos(2000, 64, 0));
        Play.run("break 2000 55 0");
        assertFalse(Play.build("radar_block", new BlockPos(2000, 64, 20)).contains("VICTORY!"));
        String bunker = CoreSavedData.get(Game.level).getStructuresForCore(core).keySet().iterator().next();
        Play.run("give minecraft:iron_ingot 1");
        // The repair completes the bunker, and its victory check then wins for core 2040.
        ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(core, bunker));
        assertTrue(Game.MESSAGES.stream().anyMatch(m -> m.contains(Lang.victoryMessage(2040, 64, 0))));
    }

    @Test void noVictoryWhenDisabled() {
        Config.VICTORY_ENABLED.set(false);
        BlockPos core = core(3000);
        Play.build("bunker_block", new BlockPos(3000, 64, 0));
        assertFalse(Play.build("radar_block", new BlockPos(3000, 64, 20)).contains("VICTORY!"));
        assertFalse(CoreSavedData.get(Game.level).hasWon(core));
    }

    @Test void coresStructuresAndWinsSurviveASaveAndLoad() {
        BlockPos core = core(4000);
        Play.build("bunker_block", new BlockPos(4000, 64, 0));
        Play.build("radar_block", new BlockPos(4000, 64, 20));
        // Round-trips the data through a tag into a new instance.
        CoreSavedData loaded = CoreSavedData.load(CoreSavedData.get(Game.level).m_7176_(new CompoundTag()));
        assertTrue(loaded.hasWon(core));
        assertEquals(Game.player.m_20148_().toString(), loaded.getCoreOwner(core));
        assertEquals(2, loaded.getStructuresForCore(core).size());
        // The first entry read back is the bunker, whose origin is 9 below its builder at y 55.
        assertEquals(new BlockPos(4000, 55, 0), StructureEntry.fromTag(
                loaded.getStructuresForCore(core).values().iterator().next()).getOrigin());
    }
}
