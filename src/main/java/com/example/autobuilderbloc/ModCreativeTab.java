/*
 * Registers one creative-mode tab under the "autobuilderbloc" namespace. Its builder chain
 * receives a title component, a supplier of a core-item stack, and a callback that fills the tab's
 * contents. The core item and the guide book are always listed. The five built-in builders appear
 * only when Config enables their type key, and custom slots only when a definition exists and is
 * enabled. Nothing is registered until register() attaches TABS to a bus.
 */
package com.example.autobuilderbloc;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "autobuilderbloc");

    public static final RegistryObject<CreativeModeTab> AUTOBUILDER_TAB =
            TABS.register("autobuilder_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("AutoBuilderCraft"))
                    .m_257737_(() -> new ItemStack(ModBlocks.BASE_CORE_ITEM.get()))
                    .m_257501_((params, output) -> {
                        // These two entries are added unconditionally, ahead of every builder.
                        output.m_246326_(ModBlocks.BASE_CORE_ITEM.get());
                        output.m_246326_(ModItems.GUIDE_BOOK.get());
                        // The type keys match the builders' getStructureType values; for example,
                        // "nuclearplant" is the value NuclearPlantBuilderBlock returns.
                        if (Config.isBuilderEnabled("bunker"))       output.m_246326_(ModBlocks.BUNKER_ITEM.get());
                        if (Config.isBuilderEnabled("nuclearplant")) output.m_246326_(ModBlocks.NUCLEAR_ITEM.get());
                        if (Config.isBuilderEnabled("hangar"))       output.m_246326_(ModBlocks.HANGAR_ITEM.get());
                        if (Config.isBuilderEnabled("aircraft"))     output.m_246326_(ModBlocks.AIRCRAFT_ITEM.get());
                        if (Config.isBuilderEnabled("radar"))        output.m_246326_(ModBlocks.RADAR_ITEM.get());
                        // Custom slots : afficher uniquement si la définition existe et est activée
                        for (int slot = 1; slot <= 10; slot++) {
                            // getBySlot may return null for a slot with no definition, and the
                            // null check skips such slots.
                            CustomStructureDefinition def = CustomStructureDefinition.getBySlot(slot);
                            if (def != null && def.enabled) {
                                // CUSTOM_SLOT_ITEMS holds keys 1 to 10, the same range as this
                                // loop, so the map lookup here finds an entry.
                                output.m_246326_(ModBlocks.CUSTOM_SLOT_ITEMS.get(slot).get());
                            }
                        }
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
