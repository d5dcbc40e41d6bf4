/*
 * Lazily created singleton holding client snowfall settings from a properties file in the platform
 * config directory. Callers get() the instance, then call ensureLoaded() before the first read;
 * reload() re-reads on demand. Loading parses each key over the current value, clamps numbers to
 * fixed ranges and rewrites the file with the results. Getters are unsynchronized and return
 * whatever the last load set.
 */
package dev.d3v_c.improvedsnowfall.client.config;

import dev.d3v_c.improvedsnowfall.platform.Services;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class ImprovedSnowfallConfig {
    private static final String FILE_NAME = "improvedsnowfall-client.properties";
    /**
     * Created on the first get() and never reset, so the file path is fixed from then on.
     */
    private static ImprovedSnowfallConfig instance;

    private final Path filePath;
    /**
     * Only ensureLoaded checks this; reload clears it and loads regardless.
     */
    private boolean loaded;

    private boolean enabled = true;
    private double intensity = 1.35D;
    private int maxParticlesPerTick = 36;
    private double densityMultiplier = 2.35D;
    private double spawnRadius = 9.5D;
    private double spawnHeight = 8.0D;
    private double baseWindStrength = 0.0035D;
    private double windVariationStrength = 0.0025D;
    private double swirlStrength = 1.0D;

    private ImprovedSnowfallConfig(Path filePath) {
        this.filePath = filePath;
    }

    public static synchronized ImprovedSnowfallConfig get() {
        if (instance == null) {
            instance = new ImprovedSnowfallConfig(Services.PLATFORM.configDirectory().resolve(FILE_NAME));
        }
        return instance;
    }

    public synchronized void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public synchronized void reload() {
        loaded = false;
        load();
    }

    private void load() {
        Properties properties = new Properties();
        boolean readable = true;
        try {
            // Creates the directory first so the later write can succeed on first run; a missing
            // file leaves properties empty and every field at its fallback.
            Files.createDirectories(filePath.getParent());
            if (Files.exists(filePath)) {
                try (Reader reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8)) {
                    properties.load(reader);
                }
            }
        } catch (IOException e) {
            // The rewrite below is skipped, but parsing still runs on whatever was loaded,
            // possibly nothing.
            readable = false;
        }

        // Each fallback is the field's current value, so after reload a deleted or malformed key
        // keeps the previously loaded setting rather than reverting to the initializer.
        enabled = parseBoolean(properties, "enabled", enabled);
        intensity = parseDouble(properties, "intensity", intensity, 0.1D, 4.0D);
        // Ints are clamped like doubles, so 200 becomes 96 and 0 becomes 1; a value such as 12.5
        // fails parseInt and keeps the fallback.
        maxParticlesPerTick = parseInt(properties, "max_particles_per_tick", maxParticlesPerTick, 1, 96);
        densityMultiplier = parseDouble(properties, "density_multiplier", densityMultiplier, 0.5D, 3.0D);
        spawnRadius = parseDouble(properties, "spawn_radius", spawnRadius, 4.0D, 24.0D);
        spawnHeight = parseDouble(properties, "spawn_height", spawnHeight, 2.0D, 20.0D);
        baseWindStrength = parseDouble(properties, "base_wind_strength", baseWindStrength, 0.0D, 0.03D);
        windVariationStrength = parseDouble(properties, "wind_variation_strength", windVariationStrength, 0.0D, 0.03D);
        swirlStrength = parseDouble(properties, "swirl_strength", swirlStrength, 0.0D, 2.0D);

        // Runs after parsing so the file is rewritten with clamped, effective values. For example,
        // intensity=9 is saved as 4.0. Unknown keys and hand-written comments are dropped. A file
        // that could not be read is left as it is, so the user's settings are not lost.
        if (readable) {
            writeDefaults();
        }
        // Set even after a read failure, so ensureLoaded will not retry until reload is called.
        loaded = true;
    }

    /**
     * Writes the current field values, not the initializers; on a write failure the in-memory
     * values still stand.
     */
    private void writeDefaults() {
        Properties defaults = new Properties();
        defaults.setProperty("enabled", Boolean.toString(enabled));
        defaults.setProperty("intensity", Double.toString(intensity));
        defaults.setProperty("max_particles_per_tick", Integer.toString(maxParticlesPerTick));
        defaults.setProperty("density_multiplier", Double.toString(densityMultiplier));
        defaults.setProperty("spawn_radius", Double.toString(spawnRadius));
        defaults.setProperty("spawn_height", Double.toString(spawnHeight));
        defaults.setProperty("base_wind_strength", Double.toString(baseWindStrength));
        defaults.setProperty("wind_variation_strength", Double.toString(windVariationStrength));
        defaults.setProperty("swirl_strength", Double.toString(swirlStrength));

        try (Writer writer = Files.newBufferedWriter(filePath, StandardCharsets.UTF_8)) {
            defaults.store(writer, "Improved Snowfall client configuration");
        } catch (IOException ignored) {
        }
    }

    private static boolean parseBoolean(Properties properties, String key, boolean fallback) {
        String value = properties.getProperty(key);
        // Any text other than a case-insensitive "true" gives false; for example "yes" sets
        // enabled to false.
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    private static double parseDouble(Properties properties, String key, double fallback, double min, double max) {
        String value = properties.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            // Example: spawn_radius=30 gives 24.0, 2 gives 4.0, and "abc" keeps the fallback.
            return clamp(Double.parseDouble(value), min, max);
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static int parseInt(Properties properties, String key, int fallback, int min, int max) {
        String value = properties.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            // The cast back is exact because the int bounds keep the clamped result within int
            // range.
            return (int) clamp(Integer.parseInt(value), min, max);
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static double clamp(double value, double min, double max) {
        // Applies the upper bound and then the lower; this relies on min <= max, which every
        // caller here passes.
        return Math.max(min, Math.min(max, value));
    }

    public boolean enabled() {
        return enabled;
    }

    public double intensity() {
        return intensity;
    }

    public int maxParticlesPerTick() {
        return maxParticlesPerTick;
    }

    public double densityMultiplier() {
        return densityMultiplier;
    }

    public double spawnRadius() {
        return spawnRadius;
    }

    public double spawnHeight() {
        return spawnHeight;
    }

    public double baseWindStrength() {
        return baseWindStrength;
    }

    public double windVariationStrength() {
        return windVariationStrength;
    }

    public double swirlStrength() {
        return swirlStrength;
    }
}
