/*
 * End-to-end checks that boot one game in a temporary directory and drive it through Play's
 * console commands. They cover registration and the creative tab, blueprint loading, core
 * placement and range, the builder screen, building and its preview, and server-side refusals. All
 * tests share one world, so each works around its own x coordinate a thousand blocks from the
 * others. Tests that count items clear the inventory first, because items given earlier stay.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import com.example.autobuilderbloc.network.BuildStructurePacket;
import com.example.autobuilderbloc.network.ModNetwork;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class BuilderTest {
    /**
     * Static, so one directory serves the whole class and is ready when the shared boot runs.
     */
    @TempDir static Path gameDir;

    /**
     * Booted once; every test after that sees the state earlier tests left.
     */
    @BeforeAll static void boot() throws Exception { Play.boot(gameDir); }

    /**
     * Slots 1 and 10 are checked alongside the fixed builders; each id must resolve to a block and
     * to a BlockItem.
     */
    @Test void bootRegistersEveryBlockAndItemAndTheDefaultTab() {
        for (String id : List.of("base_core_block", "bunker_block", "hangar_block", "aircraft_block", "radar_block",
                "nuclear_block", "custom_slot_1", "custom_slot_10")) {
            ResourceLocation rl = new ResourceLocation("autobuilderbloc", id);
            assertNotSame(Blocks.f_50016_, ForgeRegistries.BLOCKS.getValue(rl), id);
            assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(rl), id);
        }
        assertInstanceOf(GuideBookItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("autobuilderbloc:guide_book")));
        // With no slot files configured, the tab lists only the core, the guide book and the five
        // builders, in this exact order.
        assertEquals(String.join("\n", "autobuilderbloc:base_core_block", "autobuilderbloc:guide_book",
                "autobuilderbloc:bunker_block", "autobuilderbloc:nuclear_block", "autobuilderbloc:hangar_block",
                "autobuilderbloc:aircraft_block", "autobuilderbloc:radar_block"), Play.run("tab").trim());
    }

    @Test void bundledBlueprintsReadWithTheirPropertiesAndWithoutStructureVoid() {
        // Expected block counts for each bundled blueprint after reading.
        Map.of("bunker_1", 168, "hangar_1", 189, "aircraft_1", 21, "radar_1", 15, "nuclear_plant_2", 147).forEach((name, n) ->
                assertEquals(n, AbstractBuilderBlock.readBlueprintFromNbt(Game.level, name).blocks.size(), name));
        var aircraft = AbstractBuilderBlock.readBlueprintFromNbt(Game.level, "aircraft_1").blocks;
        // Positions are relative to the blueprint's own origin, and the checks show block
        // properties survive the read.
        assertEquals(Direction.SOUTH, aircraft.get(new BlockPos(0, 1, 3)).m_61143_(BlockStateProperties.f_61372_));
        assertEquals(Direction.UP, aircraft.get(new BlockPos(3, 1, 0)).m_61143_(BlockStateProperties.f_61372_));
        assertTrue(AbstractBuilderBlock.readBlueprintFromNbt(Game.level, "radar_1").blocks.values().stream()
                .noneMatch(s -> s.m_60713_(Blocks.f_50454_)));
        // An unknown name gives null rather than an exception.
        assertNull(AbstractBuilderBlock.readBlueprintFromNbt(Game.level, "no_such_structure"));
    }

    @Test void placingACoreRecordsItsOwnerAndBreakingItForgetsIt() {
        BlockPos core = new BlockPos(5000, 64, 0);
        Play.run("place autobuilderbloc:base_core_block " + core);
        // The owner is stored as the placing player's UUID string.
        assertEquals(Game.player.m_20148_().toString(), CoreSavedData.get(Game.level).getCoreOwner(core));
        // Found 99 blocks east but not 101, so the search radius lies between those two distances.
        assertEquals(core, BaseCoreBlock.getNearestCore(Game.level, new BlockPos(5099, 64, 0)));
        assertNull(BaseCoreBlock.getNearestCore(Game.level, new BlockPos(5101, 64, 0)));
        Play.run("break " + core);
        // Breaking the core removes its record, so even its own position finds nothing.
        assertNull(BaseCoreBlock.getNearestCore(Game.level, core));
    }

    @Test void rightClickOpensTheScreenWithHeldCostsAndTheCoreHint() {
        Play.clearInventory();
        // 100 stone against a cost of 128, and none of the second cost, so the build cannot be
        // afforded.
        Play.run("place autobuilderbloc:bunker_block 1000 64 0\ngive minecraft:stone 100\nuse 1000 64 0");
        BuilderScreenMenu menu = (BuilderScreenMenu) Game.localPlayer.f_36096_;
        assertEquals("bunker", menu.getStructureType());
        assertEquals(new BlockPos(1000, 64, 0), menu.getBuilderPos());
        assertTrue(menu.isNoCoreNearby());
        assertFalse(menu.canAfford());
        String screen = Play.screen();
        assertTrue(screen.contains("100 / 128") && screen.contains("0 / 32"), screen);
        assertTrue(screen.contains(Lang.buildBtnNoCore()) && screen.contains(Lang.noCoreNearbyHint()), screen);
        // GLFW key 256 is Escape, which closes the screen.
        Play.run("key 256");
        assertNull(Minecraft.m_91087_().f_91080_);

        // The core search starts at the anchor, 9 blocks below a bunker builder.
        Play.run("place autobuilderbloc:base_core_block 1000 55 90\ngive minecraft:stone 28\ngive minecraft:iron_ingot 32\nuse 1000 64 0");
        screen = Play.screen();
        assertTrue(screen.contains("§a✔ §rStone (2 stacks)") && screen.contains(Lang.buildBtnReady()), screen);
        assertFalse(screen.contains(Lang.noCoreNearbyHint()), screen);

        // Only the hangar is enabled, so using the bunker builder is refused with an action-bar
        // message and no screen opens.
        Config.ENABLED_BUILDERS.set(List.of("hangar"));
        try {
            Play.run("key 256");
            assertTrue(Play.run("use 1000 64 0").contains("[actionbar] " + Lang.builderDisabled()));
            assertNull(Minecraft.m_91087_().f_91080_);
        } finally {
            // Restored in finally because later tests share this static config.
            Config.ENABLED_BUILDERS.set(List.of("bunker", "hangar", "aircraft", "radar", "nuclearplant"));
        }
    }

    @Test void theBuildButtonPlacesTheBlueprintTakesTheCostsAndRecordsIt() {
        Play.clearInventory();
        Play.run("place autobuilderbloc:base_core_block 2040 64 0\nplace autobuilderbloc:hangar_block 2000 64 0\n"
                + "give minecraft:stone_bricks 330\ngive minecraft:smooth_stone 128\ngive minecraft:iron_block 40\nuse 2000 64 0");
        // The click lands on the build button; building closes the screen and announces the result
        // in chat.
        assertTrue(Play.run("click 240 185").contains("[chat] " + Lang.structureBuilt("hangar")));
        assertNull(Minecraft.m_91087_().f_91080_);
        // The counted box is 9 by 5 by 7 from the builder, the same hangar size the preview test
        // expects.
        assertEquals("{minecraft:iron_block=16, minecraft:smooth_stone=63, minecraft:stone_bricks=110}",
                Play.run("count 2000 64 0 2008 68 6").trim());
        assertEquals(8, Play.held(Items.f_41913_));
        assertEquals(10, Play.held(Items.f_42018_) + Play.held(Items.f_41994_));
        var structures = CoreSavedData.get(Game.level).getStructuresForCore(new BlockPos(2040, 64, 0));
        assertEquals(1, structures.size());
        StructureEntry entry = StructureEntry.fromTag(structures.values().iterator().next());
        assertEquals("hangar", entry.getType());
        // A hangar's recorded origin is the builder's own position, unlike the bunker's, which
        // sits 9 below it.
        assertEquals(new BlockPos(2000, 64, 0), entry.getOrigin());
    }

    @Test void previewDrawsTheStructureBoxUntilTheBuilderIsGone() {
        Play.run("place autobuilderbloc:base_core_block 3040 64 0\nplace autobuilderbloc:radar_block 3000 64 0\n"
                + "use 3000 64 0\nclick 240 161");
        assertTrue(Play.screen().contains(Lang.previewOn()));
        var data = StructurePreviewHandler.getPreviewData(new BlockPos(3000, 64, 0));
        assertTrue(data.found);
        assertEquals(new BlockPos(3000, 64, 0), data.originPos);
        // Radar box size is 4 by 7 by 4 with its origin at the builder.
        assertEquals(List.of(4, 7, 4), List.of(data.sizeX, data.sizeY, data.sizeZ));
        assertEquals("particles: 0", Play.run("tick 3").trim(), "no outline while a screen is open");
        Play.run("key 256");
        // Particles appear only after the screen closes, and stop once the builder is broken.
        assertNotEquals("particles: 0", Play.run("tick 6").trim());
        Play.run("break 3000 64 0");
        assertEquals("particles: 0", Play.run("tick 6").trim());

        Play.run("place autobuilderbloc:hangar_block 3000 64 0\nuse 3000 64 0");
        data = StructurePreviewHandler.getPreviewData(new BlockPos(3000, 64, 0));
        // A new builder at the same spot yields the hangar's 9 by 5 by 7, so preview data is not
        // kept from the radar.
        assertEquals(List.of(9, 5, 7), List.of(data.sizeX, data.sizeY, data.sizeZ), "another builder there asks again");
    }

    @Test void theServerRefusesAndChangesNothing() {
        BlockPos builder = new BlockPos(4000, 64, 0);
        Play.clearInventory();
        Play.run("place autobuilderbloc:base_core_block 4040 64 0\nplace autobuilderbloc:hangar_block 4000 64 0");
        String world = Play.run("count 4000 64 0 4008 68 6");
        // First refusal: an empty inventory. The message lists each missing cost by stacks.
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(builder));
        assertTrue(Game.MESSAGES.get(Game.MESSAGES.size() - 1).contains(
                Lang.missingResources("Stone Bricks (5 stacks), Smooth Stone (2 stacks), blocs de fer")));

        Play.run("give minecraft:stone_bricks 320\ngive minecraft:smooth_stone 128\ngive minecraft:iron_block 32\n"
                + "place autobuilderbloc:hangar_block 4500 64 0");
        // Captured after the costs are given, so the later equality shows nothing was charged.
        String inventory = Play.run("inv");
        // Second refusal: a builder at 4500 is too far from the core at 4040.
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(new BlockPos(4500, 64, 0)));
        assertTrue(Game.MESSAGES.get(Game.MESSAGES.size() - 1).contains(Lang.noCoreNearbyHint()));

        // A core in the hangar's wall: the screen warns and the server cancels.
        Play.run("place autobuilderbloc:base_core_block 4000 65 0\nuse 4000 64 0");
        assertTrue(Play.screen().contains(Lang.warningCoreOverlap()) && Play.screen().contains(Lang.buildBtnBlockedCore()));
        // The baseline is re-read after the new core is placed, so only the build attempt is
        // compared.
        world = Play.run("count 4000 64 0 4008 68 6");
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(builder));
        assertTrue(Game.MESSAGES.get(Game.MESSAGES.size() - 1).contains(Lang.buildCancelledCoreOverlap()));
        assertEquals(world, Play.run("count 4000 64 0 4008 68 6"));
        assertEquals(inventory, Play.run("inv"));
        // No structure is recorded on the overlapping core.
        assertEquals(0, CoreSavedData.get(Game.level).getStructuresForCore(new BlockPos(4000, 65, 0)).size());
    }
}
