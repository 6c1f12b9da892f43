/*
 * Wires the mod together at load. The constructor hands the mod event bus to the block, item,
 * menu-type and creative-tab registers, sets up the network channel and loads the COMMON config.
 * It then subscribes a client-setup listener, which pairs each of the two menu types with the
 * screen class that draws it.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point, constructed by Forge: it hands the mod event bus to every register and
 * loads the COMMON config.
 */
@Mod(AutoBuilderBloc.MODID)
public class AutoBuilderBloc {
    public static final String MODID = "autobuilderbloc";

    public AutoBuilderBloc() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModNetwork.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Because the listener is on the mod bus, clientSetup runs only in Forge's client setup
        // phase, which a dedicated server never fires.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // The bindings are queued to run on the main thread instead of the setup event's worker
        // thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.BUILDER_MENU.get(), BuilderScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.CORE_MENU.get(), CoreScreen::new);
        });
    }
}
