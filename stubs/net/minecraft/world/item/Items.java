// Stand-in for Minecraft's Items: air and the items the mod names, under their real ids (stubs/).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Map<String, Item> VANILLA = new LinkedHashMap<>();

    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41905_ = block("stone", Blocks.f_50069_);
    public static final Item f_42018_ = block("stone_bricks", Blocks.f_50222_);
    public static final Item f_41994_ = block("smooth_stone", Blocks.f_50470_);
    public static final Item f_41913_ = block("iron_block", Blocks.f_50075_);
    public static final Item f_41912_ = block("gold_block", Blocks.f_50074_);
    public static final Item f_151000_ = block("copper_block", Blocks.f_152504_);
    public static final Item f_42153_ = block("redstone_block", Blocks.f_50330_);
    public static final Item f_41869_ = block("piston", Blocks.f_50039_);
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));

    private static Item block(String id, Block block) { return register(id, new BlockItem(block, new Item.Properties())); }

    /**
     * Puts each item into this map, unlike the game's Items, which registers them into its item
     * registry.
     */
    private static Item register(String id, Item item) {
        VANILLA.put(id, item);
        return item;
    }
}
