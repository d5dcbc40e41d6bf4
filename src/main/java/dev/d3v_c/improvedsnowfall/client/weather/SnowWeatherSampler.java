package dev.d3v_c.improvedsnowfall.client.weather;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_638;

/**
 * Client-side weather helper for snowfall rules.
 */
public final class SnowWeatherSampler {
    /**
     * Read on every call rather than cached, so each check sees the level's current state.
     */
    private final class_638 level;

    /**
     * Creates a weather sampler for the supplied level.
     *
     * @param level the current client level
     */
    public SnowWeatherSampler(class_638 level) {
        this.level = level;
    }

    /**
     * Checks whether snowfall is active at the block position.
     *
     * @param pos the block position to inspect
     * @return true when it is raining, the precipitation is snow and the sky is visible
     */
    public boolean isSnowingAt(class_2338 pos) {
        // The 0.05 cut-off matches the early gate in SnowfallClientController.tick; keep both
        // equal so the two checks agree.
        if (this.level.method_8430(1.0F) <= 0.05F) {
            return false;
        }
        class_1959.class_1963 precipitation = this.level.method_23753(pos).comp_349().method_48162(pos, this.level.method_8615());
        return precipitation == class_1959.class_1963.field_9383 && this.level.method_8311(pos);
    }

    /**
     * Checks whether snow particles can spawn above a client-side column.
     *
     * @param x horizontal x coordinate
     * @param z horizontal z coordinate
     * @param cameraY player eye height
     * @return true when the column can receive falling snow
     */
    public boolean canSpawnInColumn(int x, int z, double cameraY) {
        int surfaceY = this.level.method_8624(class_2902.class_2903.field_13197, x, z);
        // A column whose surface is not above method_31607 has nothing to snow on and is rejected
        // before any position is built.
        if (surfaceY <= this.level.method_31607()) {
            return false;
        }
        class_2338 surfacePos = new class_2338(x, surfaceY, z);
        if (!this.level.method_8311(surfacePos)) {
            return false;
        }
        class_1959.class_1963 precipitation = this.level.method_23753(surfacePos).comp_349().method_48162(surfacePos, this.level.method_8615());
        // Columns whose surface lies far below the camera are skipped.
        return precipitation == class_1959.class_1963.field_9383 && surfaceY >= cameraY - 24.0D;
    }

    /**
     * Computes the y coordinate where a particle column should begin.
     *
     * @param x horizontal x coordinate
     * @param z horizontal z coordinate
     * @param cameraY player eye height
     * @param spawnHeight configured spawn height
     * @param randomValue random value in the zero to one range
     * @return world y coordinate for the spawned particle
     */
    public double spawnYForColumn(int x, int z, double cameraY, double spawnHeight, double randomValue) {
        int surfaceY = this.level.method_8624(class_2902.class_2903.field_13197, x, z);
        // Starts at least 2 blocks above both the surface and the camera. Example: surface 64,
        // camera 70.5, spawnHeight 10 and randomValue 0.5 give base 72.5 and y 77.5.
        double baseY = Math.max(surfaceY + 2.0D, cameraY + 2.0D);
        return baseY + randomValue * spawnHeight;
    }
}
