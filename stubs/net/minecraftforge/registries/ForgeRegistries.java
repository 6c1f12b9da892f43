// Stand-in for Forge's ForgeRegistries: views of the game's registries (stubs/).
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only four of Forge's many registries are exposed.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = view(Registries.f_256747_, BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Item> ITEMS = view(Registries.f_256913_, BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = view(Registries.f_256840_, BuiltInRegistries.f_256894_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = view(Registries.f_256798_, BuiltInRegistries.f_256818_);

    /**
     * Views offer only the key and lookup; Forge's also iterate and test keys.
     */
    private static <V> IForgeRegistry<V> view(ResourceKey<Registry<V>> key, MappedRegistry<V> registry) {
        return new IForgeRegistry<>() {
            @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
            @Override public V getValue(ResourceLocation id) { return registry.m_7745_(id); }
        };
    }
}
