// Stand-in for Minecraft's Blocks: air, the blocks the mod names and those the blueprints use (stubs/).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Map<String, Block> VANILLA = new LinkedHashMap<>();

    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone");
    public static final Block f_50222_ = register("stone_bricks");
    public static final Block f_50470_ = register("smooth_stone");
    public static final Block f_50075_ = register("iron_block");
    public static final Block f_50074_ = register("gold_block");
    public static final Block f_152504_ = register("copper_block");
    public static final Block f_50330_ = register("redstone_block");
    public static final Block f_50039_ = register("piston",
            new Block(BlockBehaviour.Properties.m_284310_(), BlockStateProperties.f_61372_));
    public static final Block f_50058_ = register("glass");
    public static final Block f_50677_ = register("structure_block");
    public static final Block f_50678_ = register("jigsaw");
    public static final Block f_50454_ = register("structure_void");

    /**
     * Every block here gets bare properties with no hardness or resistance, unlike the game's
     * blocks, which each set their own strength.
     */
    private static Block register(String id) { return register(id, new Block(BlockBehaviour.Properties.m_284310_())); }

    private static Block register(String id, Block block) {
        VANILLA.put(id, block);
        return block;
    }
}
