// Stand-in for Forge's IForgeRegistry (stubs/).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** The entry, or the registry's default (air for blocks and items), or null where it has none. */
    V getValue(ResourceLocation id);
}
