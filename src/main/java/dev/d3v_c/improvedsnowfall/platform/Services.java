package dev.d3v_c.improvedsnowfall.platform;

import java.util.ServiceLoader;

/**
 * Finds the active loader's platform through ServiceLoader, so shared code needs no loader API.
 */
public final class Services {
    public static final ImprovedSnowfallPlatform PLATFORM = ServiceLoader.load(ImprovedSnowfallPlatform.class, Services.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + ImprovedSnowfallPlatform.class.getName() + " service is registered."));

    private Services() {
    }
}
