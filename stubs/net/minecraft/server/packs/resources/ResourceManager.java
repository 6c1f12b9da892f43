// Stand-in for Minecraft's ResourceManager: serves data/<namespace>/<path> from the classpath (stubs/).
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation location);

    /**
     * Classpath only; the game searches its loaded data packs.
     */
    ResourceManager CLASSPATH = location -> {
        URL url = ResourceManager.class.getClassLoader()
                .getResource("data/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
    };
}
