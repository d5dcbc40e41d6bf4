/*
 * Checks that ServiceLoader picks the Fabric platform and that the config code writes its file
 * into that platform's config folder: after deleting the file, a reload must create it again.
 */
package dev.d3v_c.improvedsnowfall.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.d3v_c.improvedsnowfall.client.config.ImprovedSnowfallConfig;
import dev.d3v_c.improvedsnowfall.fabric.ImprovedSnowfallFabricPlatform;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class ServicesTest {
    @Test
    void fabricPlatformHoldsTheConfigFile() throws Exception {
        assertInstanceOf(ImprovedSnowfallFabricPlatform.class, Services.PLATFORM);
        // The platform must give exactly Fabric Loader's folder, with nothing of its own appended.
        assertEquals(FabricLoader.getInstance().getConfigDir(), Services.PLATFORM.configDirectory());

        Path file = Services.PLATFORM.configDirectory().resolve("improvedsnowfall-client.properties");
        Files.deleteIfExists(file);
        ImprovedSnowfallConfig.get().reload();
        assertTrue(Files.exists(file));
    }
}
