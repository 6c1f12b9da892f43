package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.BuildStructurePacket;
import com.example.autobuilderbloc.network.ModNetwork;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Game;

/** Drives the console host as a player would, and reads back what it printed. */
final class Play {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static void boot(Path gameDir) throws Exception {
        Game.out = new PrintStream(OUT, true, StandardCharsets.UTF_8);
        Game.boot(gameDir);
    }

    /** Runs console commands, one a line, and returns what they printed. */
    static String run(String commands) {
        OUT.reset();
        for (String line : commands.split("\n")) Game.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    static String screen() { return String.join("\n", Game.screenText()); }

    static int held(Item item) { return AbstractBuilderBlock.countResource(Game.player, item); }

    static void clearInventory() { Collections.fill(Game.player.m_150109_().f_35974_, ItemStack.f_41583_); }

    /** Places the builder, gives exactly its costs and asks the server to build; returns the chat. */
    static String build(String builder, BlockPos pos) {
        run("place autobuilderbloc:" + builder + " " + pos);
        AbstractBuilderBlock block = (AbstractBuilderBlock) Game.level.m_8055_(pos).m_60734_();
        for (AbstractBuilderBlock.ResourceCost c : block.getResourceCosts())
            run("give " + BuiltInRegistries.f_257033_.m_7981_(c.item) + " " + c.amount);
        OUT.reset();
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(pos));
        return OUT.toString(StandardCharsets.UTF_8);
    }
}
