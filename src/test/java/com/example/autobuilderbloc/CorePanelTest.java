/*
 * Exercises the core control panel: the structure list with damage, scrolling, and the repair and
 * remove buttons. Each button's packet is also sent directly with an unknown key. A helper builds
 * a damaged hangar beside its core, and each test uses its own x range in the shared world.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RemoveStructurePacket;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class CorePanelTest {
    @TempDir static Path gameDir;

    @BeforeAll static void boot() throws Exception { Play.boot(gameDir); }

    /** A hangar at x 0 64 0 with its core 40 blocks east; some floor blocks broken. */
    private static BlockPos damagedHangar(int x, int broken) {
        Play.run("place autobuilderbloc:base_core_block " + (x + 40) + " 64 0");
        Play.build("hangar_block", new BlockPos(x, 64, 0));
        // Breaks consecutive blocks from x to x + broken - 1 along y 64, z 0, all of which belong
        // to the hangar's blueprint.
        for (int i = 0; i < broken; i++) Play.run("break " + (x + i) + " 64 0");
        return new BlockPos(x + 40, 64, 0);
    }

    /**
     * Each recorded message carries a channel prefix such as [chat].
     */
    private static String lastMessage() { return Game.MESSAGES.get(Game.MESSAGES.size() - 1); }

    @Test void thePanelListsEachStructureWithItsDamageAndScrolls() {
        BlockPos core = damagedHangar(0, 3);
        Play.build("radar_block", new BlockPos(0, 64, 20));
        Play.run("use " + core);
        String screen = Play.screen();
        assertTrue(screen.contains(Lang.coreControlPanelTitle()) && screen.contains(Lang.structuresCount(2)), screen);
        // 3 of the hangar's 189 blocks is about 1.6 percent, and the test expects it shown as 2.
        assertTrue(screen.contains("HANGAR") && screen.contains(Lang.damagePercent(2)), screen);
        assertTrue(screen.contains("RADAR") && screen.contains(Lang.intact()), screen);
        assertFalse(screen.contains("▲▼"), screen);

        // Four more radars make 6 structures. The panel shows 5 at a time, and scrolling down
        // moves the window by one entry.
        for (int i = 0; i < 4; i++) Play.build("radar_block", new BlockPos(0, 64, 30 + 10 * i));
        Play.run("use " + core);
        assertTrue(Play.screen().contains(Lang.scrollHint(1, 5, 6)), Play.screen());
        Play.run("scroll 240 100 -1");
        assertTrue(Play.screen().contains(Lang.scrollHint(2, 6, 6)), Play.screen());
        // A second downward scroll at the end changes nothing, so one upward scroll returns to the
        // top.
        Play.run("scroll 240 100 -1\nscroll 240 100 1");
        assertTrue(Play.screen().contains(Lang.scrollHint(1, 5, 6)), Play.screen());
    }

    @Test void repairPutsBlocksBackForIronAndRefusesWhatItCannotDo() {
        BlockPos core = damagedHangar(1000, 7);
        Play.clearInventory();
        Play.run("use " + core);
        // Repair button on the first row; with an empty inventory the refusal quotes 5 blocks per
        // ingot.
        Play.run("click 270 85");
        assertEquals("[chat] " + Lang.noIron(5), lastMessage());

        Play.run("give minecraft:iron_ingot 1\nclick 270 85");
        // 1 ingot against 7 missing blocks: 5 are placed, 2 remain and 1 more ingot is needed.
        assertEquals("[chat] " + Lang.structurePartiallyRepaired(5, 2, 1), lastMessage());
        assertEquals(0, Play.held(Items.f_42416_));
        assertEquals("{minecraft:smooth_stone=5}", Play.run("count 1000 64 0 1006 64 0").trim());
        // 2 of 189 missing is about 1.1 percent, still expected as 2.
        assertTrue(Play.screen().contains(Lang.damagePercent(2)), Play.screen());

        Play.run("give minecraft:iron_ingot 5\nclick 270 85");
        // The 2 remaining blocks cost 1 of the 5 ingots, leaving 4.
        assertEquals("[chat] " + Lang.structureFullyRepaired("hangar", 1), lastMessage());
        assertEquals(4, Play.held(Items.f_42416_));
        assertTrue(Play.screen().contains(Lang.intact()), Play.screen());

        Play.run("click 270 85");
        assertEquals("[chat] " + Lang.structureAlreadyIntact("hangar"), lastMessage());
        ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(core, "no_such_key"));
        assertEquals("[chat] " + Lang.structureNotFound(), lastMessage());
        // Neither the intact repair nor the unknown key charged anything.
        assertEquals(4, Play.held(Items.f_42416_));
    }

    @Test void removeForgetsTheStructureButLeavesItsBlocks() {
        BlockPos core = damagedHangar(2000, 0);
        Play.run("use " + core + "\nclick 330 85");
        assertEquals("[chat] " + Lang.structureRemoved(), lastMessage());
        assertTrue(CoreSavedData.get(Game.level).getStructuresForCore(core).isEmpty());
        assertTrue(Play.screen().contains(Lang.structuresCount(0)), Play.screen());
        // The blocks match a freshly built hangar, so removing only drops the record.
        assertEquals("{minecraft:iron_block=16, minecraft:smooth_stone=63, minecraft:stone_bricks=110}",
                Play.run("count 2000 64 0 2008 68 6").trim());
        ModNetwork.CHANNEL.sendToServer(new RemoveStructurePacket(core, "no_such_key"));
        assertEquals("[chat] " + Lang.structureNotFound(), lastMessage());
    }
}
