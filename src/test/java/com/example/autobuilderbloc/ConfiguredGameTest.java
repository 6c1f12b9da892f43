/*
 * Writes config files into a fresh game directory before booting, then checks that the language
 * setting, the enabled-builder list and the JSON slot definitions took effect. The files are
 * written before Play.boot so that the booted game starts with them.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

/** A game started with a French config, only the bunker enabled, and custom slot files. */
class ConfiguredGameTest {
    @TempDir static Path gameDir;

    private static void write(String file, String text) throws Exception {
        // Paths are under config in the game directory; parent folders such as the structures
        // folder are created as needed.
        Path path = gameDir.resolve("config").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    @BeforeAll static void boot() throws Exception {
        write("autobuilderbloc-common.toml", "language = \"fr\"\nenabled_builders = [\"bunker\"]\n");
        // Slot 1 reuses the aircraft_1 blueprint, raised 3 blocks, with one cost written as
        // item;amount;label.
        write("autobuilderbloc/structures/outpost.json", "{\"slot\": 1, \"id\": \"Outpost\", \"structure_file\": "
                + "\"aircraft_1\", \"offset_y\": 3, \"costs\": [\"minecraft:iron_ingot;4;Fer\"]}");
        // Slot 2 names a blueprint that does not exist. Slot 3 is disabled. Slot 4 has no file at
        // all.
        write("autobuilderbloc/structures/ghost.json", "{\"slot\": 2, \"id\": \"ghost\", \"structure_file\": \"nope\"}");
        write("autobuilderbloc/structures/off.json",
                "{\"slot\": 3, \"id\": \"off\", \"structure_file\": \"radar_1\", \"enabled\": false}");
        Play.boot(gameDir);
    }

    @Test void theConfigFileMakesEveryTextFrench() {
        assertFalse(Config.isEnglish());
        assertEquals("✅ RADAR construit !", Lang.structureBuilt("radar"));
        Play.run("useitem autobuilderbloc:guide_book");
        assertTrue(Play.screen().contains("§7Bienvenue dans le guide"), Play.screen());
    }

    @Test void theCreativeTabFollowsEnabledBuildersAndSlotDefinitions() {
        // Only the bunker remains of the fixed builders. Slots 1 and 2 are listed, but the
        // disabled slot 3 and the unconfigured slot 4 are not.
        assertEquals(String.join("\n", "autobuilderbloc:base_core_block", "autobuilderbloc:guide_book",
                "autobuilderbloc:bunker_block", "autobuilderbloc:custom_slot_1", "autobuilderbloc:custom_slot_2"),
                Play.run("tab").trim());
        assertTrue(Play.run("place autobuilderbloc:hangar_block 500 64 0\nuse 500 64 0").contains(Lang.builderDisabled()));
    }

    @Test void aCustomSlotBuildsItsBlueprintWithTheJsonCostsAndOffset() {
        Play.run("place autobuilderbloc:base_core_block 40 64 0\nplace autobuilderbloc:custom_slot_1 0 64 0\nuse 0 64 0");
        // The title shows the id in capitals, and the single cost reads 0 of 4.
        assertTrue(Play.screen().contains("[ OUTPOST BUILDER ]") && Play.screen().contains("0 / 4"), Play.screen());
        Play.run("key 256\ngive minecraft:iron_ingot 4\nuse 0 64 0");
        // One cost: the build button sits 22 pixels higher than with three.
        assertTrue(Play.run("click 240 141").contains(Lang.structureBuilt("outpost")));
        // Offset 3 lifts the blueprint from y 64 to 67, where its blocks are counted.
        assertEquals("{minecraft:glass=2, minecraft:iron_block=15, minecraft:piston=3, minecraft:redstone_block=1}",
                Play.run("count 0 67 0 6 68 6").trim());
        // All 4 ingots given were taken.
        assertEquals(0, Play.held(net.minecraft.world.item.Items.f_42416_));
    }

    @Test void unconfiguredDisabledAndBlueprintlessSlotsRefuse() {
        Play.run("place autobuilderbloc:base_core_block 1040 64 0");
        // Both the disabled slot and the slot with no file refuse to open.
        for (int slot : new int[] {3, 4}) {
            Play.run("place autobuilderbloc:custom_slot_" + slot + " 1000 64 " + slot);
            assertTrue(Play.run("use 1000 64 " + slot).contains("[actionbar] " + Lang.builderDisabled()));
        }
        // Slot 2 accepts a build request but reports its missing blueprint by name; the builder
        // block stays in place.
        assertTrue(Play.build("custom_slot_2", new BlockPos(1000, 64, 10)).contains(Lang.nbtFileNotFound("nope")));
        assertTrue(Game.level.m_8055_(new BlockPos(1000, 64, 10)).m_60734_() instanceof ConfigurableBuilderBlock);
    }
}
