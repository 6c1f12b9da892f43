// Stand-in for Minecraft's MinecraftServer: its players and its data resources (stubs/).
package net.minecraft.server;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resourceManager = ResourceManager.CLASSPATH;

    public PlayerList m_6846_() { return playerList; }
    public ResourceManager m_177941_() { return resourceManager; }
}
