/*
 * Creates the mod's one network channel and registers its five packet types, each with the encode,
 * decode and handle methods the channel uses to write, read and run it. The channel only links two
 * sides whose version strings are equal.
 */
package com.example.autobuilderbloc.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Serves both as this side's version and as the test applied to the other side's, so any
     * mismatch refuses the connection.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("autobuilderbloc", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void register() {
        // Ids run from 0 to 4 in call order. Both sides must register in the same order, or a
        // packet arrives under the wrong type.
        int id = 0;
        CHANNEL.registerMessage(id++, RequestPreviewPacket.class, RequestPreviewPacket::encode,
                RequestPreviewPacket::decode, RequestPreviewPacket::handle);
        CHANNEL.registerMessage(id++, PreviewResponsePacket.class, PreviewResponsePacket::encode,
                PreviewResponsePacket::decode, PreviewResponsePacket::handle);
        CHANNEL.registerMessage(id++, BuildStructurePacket.class, BuildStructurePacket::encode,
                BuildStructurePacket::decode, BuildStructurePacket::handle);
        CHANNEL.registerMessage(id++, RepairStructurePacket.class, RepairStructurePacket::encode,
                RepairStructurePacket::decode, RepairStructurePacket::handle);
        CHANNEL.registerMessage(id++, RemoveStructurePacket.class, RemoveStructurePacket::encode,
                RemoveStructurePacket::decode, RemoveStructurePacket::handle);
    }
}
