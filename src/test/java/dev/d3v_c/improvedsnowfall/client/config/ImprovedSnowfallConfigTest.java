/*
 * Checks how the client config file is read back: a missing file is recreated holding every
 * default, and out-of-range or unreadable values are clamped or skipped, with the cleaned values
 * written back to the file. The file is reset to the defaults after each test.
 */
package dev.d3v_c.improvedsnowfall.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.d3v_c.improvedsnowfall.TestHost;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ImprovedSnowfallConfigTest {
    @AfterEach
    void restoreDefaults() throws IOException {
        TestHost.config();
    }

    @Test
    void writesDefaultsWhenTheFileIsMissing() throws IOException {
        ImprovedSnowfallConfig config = TestHost.config();
        // Deleting the file after a load sends reload down the missing-file path, which must write
        // all nine keys.
        Files.delete(TestHost.configFile());
        config.reload();
        Properties written = read(TestHost.configFile());
        assertEquals("true", written.getProperty("enabled"));
        assertEquals("1.35", written.getProperty("intensity"));
        assertEquals("36", written.getProperty("max_particles_per_tick"));
        assertEquals(9, written.size());
    }

    @Test
    void clampsBadValuesAndKeepsWhatTheFileLacks() throws IOException {
        // Non-default values are loaded first so a kept earlier value can be told apart from a
        // default.
        ImprovedSnowfallConfig config = TestHost.config("max_particles_per_tick=12", "spawn_radius=12.0", "swirl_strength=0.5");
        // Replaces the whole file: intensity above its bound, spawn_height below its bound, a word
        // for the radius, a decimal for an integer key and "yes" for a boolean; swirl_strength is
        // absent.
        Files.writeString(TestHost.configFile(), "intensity=9\nspawn_height=1\nspawn_radius=lots\nmax_particles_per_tick=36.0\nenabled=yes\n");
        config.reload();

        assertEquals(4.0D, config.intensity());
        assertEquals(2.0D, config.spawnHeight());
        // Unparseable values keep the value loaded before, 12.0 and 12, rather than the defaults
        // 9.5 and 36.
        assertEquals(12.0D, config.spawnRadius());
        assertEquals(12, config.maxParticlesPerTick());
        assertFalse(config.enabled());
        assertEquals(0.5D, config.swirlStrength());
        // The clamped value also replaces the 9 in the file itself.
        assertEquals("4.0", read(TestHost.configFile()).getProperty("intensity"));
    }

    private static Properties read(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        }
        return properties;
    }
}
