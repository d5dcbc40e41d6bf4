/*
 * Checks the per-column rules that decide where snow may start and how high: the start height must
 * lie within a band over the surface, the biome must give snow, the surface must not lie below the
 * world's bottom, and the column must see the sky.
 */
package dev.d3v_c.improvedsnowfall.client.weather;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_638;

class SnowWeatherSamplerTest {
    private static final class_1959.class_1963 SNOW = class_1959.class_1963.field_9383;

    @Test
    void rejectsColumnsThatCannotTakeSnow() {
        // Ground top block at 64, so the column's surface is 65.
        class_638 world = new class_638(64, SNOW, 1L);
        SnowWeatherSampler sampler = new SnowWeatherSampler(world);
        // With the surface at 65, 89.0 passes and 89.5 fails, so the highest allowed start lies
        // between 24 and 24.5 blocks above it.
        assertTrue(sampler.canSpawnInColumn(0, 0, 89.0D));
        assertFalse(sampler.canSpawnInColumn(0, 0, 89.5D));

        // A biome whose precipitation is not the snow value rejects the column even at a height
        // that passes otherwise.
        world.biome.precipitation = class_1959.class_1963.field_9382;
        assertFalse(sampler.canSpawnInColumn(0, 0, 70.0D));
        world.biome.precipitation = SNOW;

        // A ground top at -64 still counts, while -65, below the world's bottom, does not.
        world.groundTopY = -64;
        assertTrue(sampler.canSpawnInColumn(0, 0, -60.0D));
        world.groundTopY = -65;
        assertFalse(sampler.canSpawnInColumn(0, 0, -60.0D));

        // method_8311 answering false is how these tests model a roof over the column.
        class_638 roofed = new class_638(64, SNOW, 1L) {
            @Override
            public boolean method_8311(class_2338 pos) {
                return false;
            }
        };
        assertFalse(new SnowWeatherSampler(roofed).canSpawnInColumn(0, 0, 70.0D));
    }

    @Test
    void spawnHeightStartsAboveTheSurfaceAndTheCamera() {
        class_638 world = new class_638(63, SNOW, 1L);
        // The expected 77.5 lies above both the surface at 64 and the camera at 70.5.
        assertEquals(77.5D, new SnowWeatherSampler(world).spawnYForColumn(0, 0, 70.5D, 10.0D, 0.5D), 1.0E-9D);
    }
}
