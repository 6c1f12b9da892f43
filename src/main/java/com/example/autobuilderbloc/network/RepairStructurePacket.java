/*
 * Server handler for the core panel's repair button. It looks the structure up by core and key and
 * compares the world with its blueprint to get the missing blocks. It places as many as the
 * sender's iron pays for, at five per ingot, charges only for what was placed rounded up to whole
 * ingots, and reports in chat. Afterwards it reopens the panel and runs the victory check, so a
 * repair that completes the requirements wins.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.AbstractBuilderBlock;
import com.example.autobuilderbloc.BaseCoreBlock;
import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.Lang;
import com.example.autobuilderbloc.StructureEntry;
import com.example.autobuilderbloc.VictorySystem;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/** Puts a structure's missing blocks back, paid in iron ingots. */
public class RepairStructurePacket {

    /** Blocks put back per iron ingot, the rate the guide book states. */
    public static final int BLOCKS_PER_INGOT = 5;

    private final BlockPos corePos;
    private final String   key;

    public RepairStructurePacket(BlockPos corePos, String key) {
        this.corePos = corePos;
        this.key     = key;
    }

    public static void encode(RepairStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.key);
    }

    public static RepairStructurePacket decode(FriendlyByteBuf buf) {
        return new RepairStructurePacket(buf.m_130135_(), buf.m_130277_());
    }

    public static void handle(RepairStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A packet without a player sender is ignored.
            if (player != null) repair(player, player.m_284548_(), msg.corePos, msg.key);
        });
        ctx.get().setPacketHandled(true);
    }

    private static void say(ServerPlayer player, String message) {
        player.m_213846_(Component.m_237113_(message));
    }

    private static void repair(ServerPlayer player, ServerLevel level, BlockPos corePos, String key) {
        CoreSavedData data = CoreSavedData.get(level);
        // Null when this core has no structure under the key, as happens with a stale or made-up
        // key.
        CompoundTag tag = data.getStructuresForCore(corePos).get(key);
        if (tag == null) {
            say(player, Lang.structureNotFound());
            return;
        }
        StructureEntry entry = StructureEntry.fromTag(tag);
        // Keyed by the level position each block goes back to, so every entry can be placed
        // directly.
        Map<BlockPos, BlockState> missing = entry.missingBlocks(level,
                AbstractBuilderBlock.readBlueprintFromNbt(level, entry.getStructureName()));
        if (missing.isEmpty()) {
            say(player, Lang.structureAlreadyIntact(entry.getType()));
        } else {
            int iron = AbstractBuilderBlock.countResource(player, Items.f_42416_);
            if (iron == 0) {
                say(player, Lang.noIron(BLOCKS_PER_INGOT));
                // Returns before the panel refresh and victory check, since nothing changed.
                return;
            }
            int repaired = 0;
            for (Map.Entry<BlockPos, BlockState> e : missing.entrySet()) {
                // Caps placement at what the ingots cover. With 1 ingot and 7 missing, 5 are
                // placed and the loop stops with 2 left. Which blocks go first follows the map's
                // iteration order.
                if (repaired == iron * BLOCKS_PER_INGOT) break;
                level.m_7731_(e.getKey(), e.getValue(), 3);
                repaired++;
            }
            // Charges for blocks placed, not ingots held. For example, 2 placed while holding 5
            // ingots costs ceilDiv(2) = 1, leaving 4.
            int ingots = ceilDiv(repaired);
            AbstractBuilderBlock.removeResource(player, Items.f_42416_, ingots);
            int remaining = missing.size() - repaired;
            // The partial message gives blocks placed, blocks still missing and ingots still
            // needed: 5, 2 and 1 in the example above.
            say(player, remaining == 0
                    ? Lang.structureFullyRepaired(entry.getType(), ingots)
                    : Lang.structurePartiallyRepaired(repaired, remaining, ceilDiv(remaining)));
        }
        // Reopening the panel brings every stored damage up to date, which the victory check reads.
        BaseCoreBlock.openPanel(player, level, corePos);
        // Also runs when the structure was already intact.
        VictorySystem.checkVictory(level, corePos);
    }

    /**
     * Whole ingots for a block count, rounded up: 7 gives (7 + 4) / 5 = 2, 5 gives 1, and 0 gives
     * 0.
     */
    private static int ceilDiv(int blocks) {
        return (blocks + BLOCKS_PER_INGOT - 1) / BLOCKS_PER_INGOT;
    }
}
