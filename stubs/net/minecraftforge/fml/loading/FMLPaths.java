// Stand-in for Forge's FMLPaths (stubs/).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    /** The game directory: the working directory, unless the host or a test points it elsewhere. */
    public static Path gameDir = Path.of("").toAbsolutePath();

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
