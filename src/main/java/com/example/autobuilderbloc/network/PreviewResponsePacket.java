/*
 * Carries the server's answer to a preview request: the builder position it belongs to, a found
 * flag, the box origin and three sizes. encode and decode move the fields in one fixed order.
 * handle queues the work and, on the client only, passes the fields to
 * StructurePreviewHandler.onPreviewDataReceived, which caches them under builderPos.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.StructurePreviewHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PreviewResponsePacket {

    private final BlockPos builderPos;
    private final boolean  found;
    private final BlockPos originPos;
    private final int      sizeX, sizeY, sizeZ;

    public PreviewResponsePacket(BlockPos builderPos, boolean found,
                                  BlockPos originPos, int sizeX, int sizeY, int sizeZ) {
        this.builderPos = builderPos;
        this.found      = found;
        this.originPos  = originPos;
        this.sizeX      = sizeX;
        this.sizeY      = sizeY;
        this.sizeZ      = sizeZ;
    }

    /**
     * The write order must match decode exactly, or every field after a mismatch is read wrong.
     */
    public static void encode(PreviewResponsePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.builderPos);
        buf.writeBoolean(msg.found);
        buf.m_130064_(msg.originPos);
        buf.writeInt(msg.sizeX);
        buf.writeInt(msg.sizeY);
        buf.writeInt(msg.sizeZ);
    }

    public static PreviewResponsePacket decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the reads follow the write order in
        // encode.
        return new PreviewResponsePacket(
            buf.m_130135_(), buf.readBoolean(),
            buf.m_130135_(), buf.readInt(), buf.readInt(), buf.readInt()
        );
    }

    public static void handle(PreviewResponsePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the call onto the main thread, and DistExecutor keeps client-only code
        // from running on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            StructurePreviewHandler.onPreviewDataReceived(
                msg.builderPos, msg.found, msg.originPos, msg.sizeX, msg.sizeY, msg.sizeZ)
        ));
        ctx.get().setPacketHandled(true);
    }
}
