package dev.d3v_c.improvedsnowfall.platform;

import java.nio.file.Path;

/**
 * Loader services needed by shared snowfall code.
 */
public interface ImprovedSnowfallPlatform {
    /**
     * Returns the name of the current loader.
     */
    String loaderName();

    /**
     * Returns the configuration directory for the active loader.
     */
    Path configDirectory();
}
