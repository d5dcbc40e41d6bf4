package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader: the game folder is run/ under the working directory. Not Fabric's code. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("run", "config").toAbsolutePath();
    }

    Path getConfigDir();
}
