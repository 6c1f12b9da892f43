// Stand-in for Forge's ModLoadingContext: registering a config loads its file (stubs/).
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /** The mod being constructed, set by the host. */
    public static String activeModId = "autobuilderbloc";

    public static ModLoadingContext get() { return INSTANCE; }

    /** Loads config/<modid>-<type>.toml, writing the defaults when the file is absent. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(activeModId + "-" + type.extension() + ".toml");
        spec.load(file);
    }
}
