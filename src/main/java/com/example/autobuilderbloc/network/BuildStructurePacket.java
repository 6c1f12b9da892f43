/*
 * Carries only a builder's position from client to server. handle queues build on the server
 * thread. build checks, in order: the block is a builder, it is enabled, the player holds every
 * cost, the blueprint is readable and not empty, a core is within range of the anchor, and no
 * footprint cell holds a core. Any failed check sends a chat message and changes nothing. After
 * all checks pass, it takes the resources, removes the builder, places the blocks, records the
 * structure under the core and runs the victory check.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.AbstractBuilderBlock;
import com.example.autobuilderbloc.BaseCoreBlock;
import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.Lang;
import com.example.autobuilderbloc.ModBlocks;
import com.example.autobuilderbloc.StructureBlueprint;
import com.example.autobuilderbloc.StructureEntry;
import com.example.autobuilderbloc.VictorySystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to build a builder's structure. The server checks everything again, since the
 * screen only showed a snapshot.
 */
public class BuildStructurePacket {

    private final BlockPos builderPos;

    public BuildStructurePacket(BlockPos builderPos) {
        this.builderPos = builderPos;
    }

    public static void encode(BuildStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.builderPos);
    }

    public static BuildStructurePacket decode(FriendlyByteBuf buf) {
        return new BuildStructurePacket(buf.m_130135_());
    }

    public static void handle(BuildStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // World access is queued onto the main server thread instead of running on the network
        // thread. A null sender skips the build.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) build(player, player.m_284548_(), msg.builderPos);
        });
        // The packet is marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }

    private static void say(ServerPlayer player, String message) {
        player.m_213846_(Component.m_237113_(message));
    }

    private static void build(ServerPlayer player, ServerLevel level, BlockPos pos) {
        if (!(level.m_8055_(pos).m_60734_() instanceof AbstractBuilderBlock builder)) {
            say(player, Lang.builderBlockNotFound());
            return;
        }
        if (!builder.isStructureEnabled()) {
            say(player, Lang.builderDisabled());
            return;
        }

        // Every cost is checked before any is taken, so a shortfall removes nothing. The message
        // names every short item, not only the first.
        List<AbstractBuilderBlock.ResourceCost> costs = builder.getResourceCosts();
        List<String> missing = new ArrayList<>();
        for (AbstractBuilderBlock.ResourceCost cost : costs)
            if (AbstractBuilderBlock.countResource(player, cost.item) < cost.amount) missing.add(cost.displayName);
        if (!missing.isEmpty()) {
            say(player, Lang.missingResources(String.join(", ", missing)));
            return;
        }

        String name = builder.getStructureName();
        StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(level, name);
        if (bp == null || bp.blocks.isEmpty()) {
            say(player, Lang.nbtFileNotFound(name));
            return;
        }

        BlockPos anchor = builder.getPlacementOffset(pos);
        // The core is searched from the anchor, not from the builder's position, within
        // CORE_RADIUS.
        BlockPos corePos = BaseCoreBlock.getNearestCore(level, anchor);
        if (corePos == null) {
            say(player, Lang.noCoreNearbyHint());
            return;
        }
        // Any footprint cell that currently holds a core cancels the build before anything is
        // taken or placed.
        for (BlockPos rel : bp.blocks.keySet()) {
            if (level.m_8055_(anchor.m_121955_(rel)).m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                say(player, Lang.buildCancelledCoreOverlap());
                return;
            }
        }

        for (AbstractBuilderBlock.ResourceCost cost : costs)
            AbstractBuilderBlock.removeResource(player, cost.item, cost.amount);
        // The builder is used up; this also ends its preview on the client.
        level.m_7471_(pos, false);
        // If placement throws, the resources are already gone, the builder is removed, blocks
        // placed so far remain, and no structure is recorded.
        try {
            for (Map.Entry<BlockPos, BlockState> e : bp.blocks.entrySet())
                level.m_7731_(anchor.m_121955_(e.getKey()), e.getValue(), 3);
        } catch (Exception e) {
            System.out.println("[AutoBuilder] Erreur de placement : " + e.getMessage());
            say(player, Lang.placementError());
            return;
        }

        String type = builder.getStructureType();
        CoreSavedData data = CoreSavedData.get(level);
        // Type plus a random UUID keeps two builds of the same type from sharing a key. The entry
        // starts at 0 damage.
        data.putStructure(corePos, type + "_" + UUID.randomUUID(), new StructureEntry(type, name, anchor, 0).toTag());
        say(player, Lang.structureBuilt(type));
        // All of this core's structures get damage recomputed against the world before the victory
        // check runs.
        data.refreshDamage(level, corePos);
        VictorySystem.checkVictory(level, corePos);
    }
}
