// Stand-in for Minecraft's LocalPlayer: the client's view of the one player (stubs/).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_20148_(), serverPlayer.m_20183_(), serverPlayer.m_150109_());
    }
}
