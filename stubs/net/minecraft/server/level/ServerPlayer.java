// Stand-in for Minecraft's ServerPlayer (stubs/).
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid, BlockPos position) { super(level, uuid, position, null); }

    public void m_213846_(Component message) { m_5661_(message, false); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
