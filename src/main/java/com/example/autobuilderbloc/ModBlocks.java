/*
 * Declares the mod's blocks and their matching block items through two Forge DeferredRegisters
 * under the "autobuilderbloc" namespace. Each builder block is paired with a BlockItem under the
 * same id. The item's supplier calls the block's RegistryObject.get(), so an item can be built
 * only once its block exists. Ten numbered custom-slot blocks are added in a static initializer
 * and indexed by slot in two maps. None of these entries is created until register(IEventBus)
 * attaches both registers to an event bus.
 */
package com.example.autobuilderbloc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Suppliers passed to this register run only after register() attaches it to a bus, not when
     * the fields are initialised.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "autobuilderbloc");

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "autobuilderbloc");

    // Base Core Block
    public static final RegistryObject<Block> BASE_CORE_BLOCK =
            BLOCKS.register("base_core_block",
                    () -> new BaseCoreBlock(BlockBehaviour.Properties.m_284310_()
                            .m_60913_(2.5f, Float.MAX_VALUE)
                            .m_155956_(Float.MAX_VALUE))
            );

    /**
     * The supplier defers BASE_CORE_BLOCK.get() until item registration. Calling it eagerly here
     * would fail, because the block is not yet registered when this field is initialised.
     */
    public static final RegistryObject<Item> BASE_CORE_ITEM =
            ITEMS.register("base_core_block",
                    () -> new BlockItem(BASE_CORE_BLOCK.get(), new Item.Properties())
            );

    // Bunker Builder Block
    public static final RegistryObject<Block> BUNKER_BLOCK =
            BLOCKS.register("bunker_block",
                    () -> new BunkerBuilderBlock(BlockBehaviour.Properties.m_284310_())
            );

    public static final RegistryObject<Item> BUNKER_ITEM =
            ITEMS.register("bunker_block",
                    () -> new BlockItem(BUNKER_BLOCK.get(), new Item.Properties())
            );

    // Nuclear Plant Builder Block
    public static final RegistryObject<Block> NUCLEAR_BLOCK =
            BLOCKS.register("nuclear_block",
                    () -> new NuclearPlantBuilderBlock(BlockBehaviour.Properties.m_284310_())
            );

    public static final RegistryObject<Item> NUCLEAR_ITEM =
            ITEMS.register("nuclear_block",
                    () -> new BlockItem(NUCLEAR_BLOCK.get(), new Item.Properties())
            );

    // Hangar Builder Block
    public static final RegistryObject<Block> HANGAR_BLOCK =
            BLOCKS.register("hangar_block",
                    () -> new HangarBuilderBlock(BlockBehaviour.Properties.m_284310_())
            );

    public static final RegistryObject<Item> HANGAR_ITEM =
            ITEMS.register("hangar_block",
                    () -> new BlockItem(HANGAR_BLOCK.get(), new Item.Properties())
            );

    // Aircraft Builder Block
    public static final RegistryObject<Block> AIRCRAFT_BLOCK =
            BLOCKS.register("aircraft_block",
                    () -> new AircraftBuilderBlock(BlockBehaviour.Properties.m_284310_())
            );

    public static final RegistryObject<Item> AIRCRAFT_ITEM =
            ITEMS.register("aircraft_block",
                    () -> new BlockItem(AIRCRAFT_BLOCK.get(), new Item.Properties())
            );

    // Radar Builder Block
    public static final RegistryObject<Block> RADAR_BLOCK =
            BLOCKS.register("radar_block",
                    () -> new RadarBuilderBlock(BlockBehaviour.Properties.m_284310_())
            );

    public static final RegistryObject<Item> RADAR_ITEM =
            ITEMS.register("radar_block",
                    () -> new BlockItem(RADAR_BLOCK.get(), new Item.Properties())
            );

    // Custom slots 1-10
    public static final Map<Integer, RegistryObject<Block>>  CUSTOM_SLOT_BLOCKS = new HashMap<>();
    /**
     * Keys run from 1 to 10, filled in the static block below. Looking up any other key returns
     * null from HashMap.get.
     */
    public static final Map<Integer, RegistryObject<Item>>   CUSTOM_SLOT_ITEMS  = new HashMap<>();

    static {
        // The inclusive bounds give exactly ten ids, "custom_slot_1" through "custom_slot_10".
        for (int i = 1; i <= 10; i++) {
            // Copied to a final local because the lambdas below can capture only effectively final
            // variables, and i keeps changing.
            final int slot = i;
            RegistryObject<Block> block = BLOCKS.register("custom_slot_" + slot,
                    () -> new ConfigurableBuilderBlock(BlockBehaviour.Properties.m_284310_(), slot));
            // The item supplier captures the block RegistryObject from the same iteration, so slot
            // N's item always wraps slot N's block.
            RegistryObject<Item> item = ITEMS.register("custom_slot_" + slot,
                    () -> new BlockItem(block.get(), new Item.Properties()));
            // The maps are filled during class initialisation, before register() runs.
            CUSTOM_SLOT_BLOCKS.put(slot, block);
            CUSTOM_SLOT_ITEMS.put(slot, item);
        }
    }

    /**
     * Attaches both registers to the given bus, blocks first.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }
}
