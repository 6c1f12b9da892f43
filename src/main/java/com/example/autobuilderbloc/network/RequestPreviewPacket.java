/*
 * Client request for the preview bounds of a builder block at one position. On the server it
 * checks the position, the block type and the blueprint named by that block. Any failure answers
 * with a not-found PreviewResponsePacket. On success it derives the box size from the blueprint's
 * largest block coordinates and replies only to the sender. The origin sent is the builder's
 * placement offset, not the builder position itself.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.AbstractBuilderBlock;
import com.example.autobuilderbloc.StructureBlueprint;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class RequestPreviewPacket {

    private final BlockPos builderPos;

    public RequestPreviewPacket(BlockPos builderPos) {
        this.builderPos = builderPos;
    }

    public static void encode(RequestPreviewPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.builderPos);
    }

    public static RequestPreviewPacket decode(FriendlyByteBuf buf) {
        return new RequestPreviewPacket(buf.m_130135_());
    }

    public static void handle(RequestPreviewPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender no reply is sent, so the client keeps this position marked as
            // pending.
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            BlockPos pos = msg.builderPos;

            // Every rejection replies with not-found, so the client caches that result until it
            // asks again.
            if (!level.m_46749_(pos)) {
                sendNotFound(player, pos);
                return;
            }

            BlockState state = level.m_8055_(pos);
            Block block = state.m_60734_();
            if (!(block instanceof AbstractBuilderBlock builder)) {
                sendNotFound(player, pos);
                return;
            }

            // The reported origin is where the builder places its structure, so the client draws
            // the box there.
            BlockPos finalPos = builder.getPlacementOffset(pos);

            String structureName = builder.getStructureName();
            StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(level, structureName);
            // A missing or empty blueprint counts as not found, the same as a wrong block.
            if (bp == null || bp.blocks.isEmpty()) {
                sendNotFound(player, pos);
                return;
            }

            // Maximums start at 0, so coordinates below zero are ignored and an axis with none
            // above zero still gets size 1. Blocks at x from 0 to 4 give maxX 4 and sX 5.
            int maxX = 0, maxY = 0, maxZ = 0;
            for (BlockPos p : bp.blocks.keySet()) {
                if (p.m_123341_() > maxX) maxX = p.m_123341_();
                if (p.m_123342_() > maxY) maxY = p.m_123342_();
                if (p.m_123343_() > maxZ) maxZ = p.m_123343_();
            }
            int sX = maxX + 1;
            int sY = maxY + 1;
            int sZ = maxZ + 1;

            // Sent only to the requesting player; the request position is echoed so the client
            // files the reply under the key it asked with.
            ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new PreviewResponsePacket(pos, true, finalPos, sX, sY, sZ)
            );
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Zero position and sizes fill the fields that the client ignores when found is false.
     */
    private static void sendNotFound(ServerPlayer player, BlockPos pos) {
        ModNetwork.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new PreviewResponsePacket(pos, false, BlockPos.f_121853_, 0, 0, 0)
        );
    }
}
