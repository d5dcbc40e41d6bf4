/*
 * Supplies the Fabric side of the platform interface, a fixed loader name and Fabric Loader's
 * config folder, which shared code reaches through Services.PLATFORM.
 */
package dev.d3v_c.improvedsnowfall.fabric;

import dev.d3v_c.improvedsnowfall.platform.ImprovedSnowfallPlatform;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric's loader services, found by Services through META-INF/services.
 */
public final class ImprovedSnowfallFabricPlatform implements ImprovedSnowfallPlatform {
    @Override
    public String loaderName() {
        return "Fabric";
    }

    @Override
    public Path configDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
