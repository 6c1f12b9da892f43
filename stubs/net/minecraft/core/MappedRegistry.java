// Stand-in for Minecraft's MappedRegistry: ids to entries in registration order (stubs/).
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    /** Every registry by its key, so that a DeferredRegister finds the one it fills. */
    public static final Map<ResourceKey<?>, MappedRegistry<?>> BY_KEY = new HashMap<>();

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    public final ResourceKey<? extends Registry<T>> key;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        BY_KEY.put(key, this);
    }

    public T register(ResourceLocation id, T value) {
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
        return value;
    }

    @Override public T m_7745_(ResourceLocation id) { return id == null ? null : byId.get(id); }
    @Override public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public Map<ResourceLocation, T> entries() { return byId; }
}
