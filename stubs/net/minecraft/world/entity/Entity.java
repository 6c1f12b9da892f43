// Stand-in for Minecraft's Entity: a UUID, a level and a position (stubs/).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final UUID uuid;
    private final Level level;
    private final BlockPos position;

    protected Entity(Level level, UUID uuid, BlockPos position) {
        this.level = level;
        this.uuid = uuid;
        this.position = position;
    }

    public UUID m_20148_() { return uuid; }
    public BlockPos m_20183_() { return position; }
    public Level m_9236_() { return level; }
}
