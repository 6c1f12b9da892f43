// Stand-in for Minecraft's ClientLevel: a mirror of the integrated server's world that counts particles (stubs/).
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    /** Particles spawned so far. */
    public int particles;

    public ClientLevel(Map<BlockPos, BlockState> blocks) { super(blocks, true); }

    @Override public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }

    @Override public MinecraftServer m_7654_() { return null; }
}
