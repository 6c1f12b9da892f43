// Stand-in for Minecraft's LivingEntity (stubs/).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, UUID uuid, BlockPos position) { super(level, uuid, position); }

    /**
     * Abstract here; the game's LivingEntity reads the hand's equipment slot.
     */
    public abstract ItemStack m_21120_(InteractionHand hand);
}
