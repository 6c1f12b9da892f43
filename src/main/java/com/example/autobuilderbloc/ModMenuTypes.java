/*
 * Registers the builder and core menu types under the mod's namespace. IForgeMenuType.create makes
 * the client build each menu through its buffer-reading constructor, from the extra data the
 * server wrote when opening it. register must attach MENUS to the mod bus before registration
 * runs.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Menu types; each builds its client menu from the extra data its block writes. */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "autobuilderbloc");

    /**
     * Here BuilderScreenMenu::new resolves to the (id, inventory, buffer) constructor.
     */
    public static final RegistryObject<MenuType<BuilderScreenMenu>> BUILDER_MENU =
            MENUS.register("builder_menu", () -> IForgeMenuType.create(BuilderScreenMenu::new));

    public static final RegistryObject<MenuType<CoreScreenMenu>> CORE_MENU =
            MENUS.register("core_menu", () -> IForgeMenuType.create(CoreScreenMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
