/*
 * Client-to-server message that names a core and a stored structure key. On the server thread, the
 * handler deletes that record from the saved data and tells the sender in chat whether it existed.
 * On success it reopens the core panel so the list shrinks.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.BaseCoreBlock;
import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.Lang;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Forgets a structure on its core; its blocks stay in the world. */
public class RemoveStructurePacket {

    private final BlockPos corePos;
    private final String   key;

    public RemoveStructurePacket(BlockPos corePos, String key) {
        this.corePos = corePos;
        this.key     = key;
    }

    public static void encode(RemoveStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.key);
    }

    /**
     * Reads the fields in the order encode writes them: position first, then key.
     */
    public static RemoveStructurePacket decode(FriendlyByteBuf buf) {
        return new RemoveStructurePacket(buf.m_130135_(), buf.m_130277_());
    }

    public static void handle(RemoveStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Work that touches the level is queued onto the server's main thread instead of running
        // on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // No sender means the packet did not come from a player, so there is no one to act
            // for.
            if (player == null) return;
            ServerLevel level = player.m_284548_();
            // False when the core holds no structure under this key, as with an unknown key. The
            // panel is then left as it was.
            if (!CoreSavedData.get(level).removeStructure(msg.corePos, msg.key)) {
                player.m_213846_(Component.m_237113_(Lang.structureNotFound()));
                return;
            }
            player.m_213846_(Component.m_237113_(Lang.structureRemoved()));
            BaseCoreBlock.openPanel(player, level, msg.corePos);
        });
        // Marked handled at once; the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
