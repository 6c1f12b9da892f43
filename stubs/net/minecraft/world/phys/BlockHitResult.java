// Stand-in for Minecraft's BlockHitResult: the block the player looks at (stubs/).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) { this.pos = pos; }
}
