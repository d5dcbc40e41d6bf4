package dev.d3v_c.improvedsnowfall;

import dev.d3v_c.improvedsnowfall.client.config.ImprovedSnowfallConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_638;
import standin.StandInClient;

/**
 * Loads the mod into the stand-in host once per test run, fires client ticks, and writes the
 * client config the way a player edits it.
 */
public final class TestHost {
    private static final String DEFAULTS = "enabled=true\nintensity=1.35\nmax_particles_per_tick=36\ndensity_multiplier=2.35\n"
            + "spawn_radius=9.5\nspawn_height=8.0\nbase_wind_strength=0.0035\nwind_variation_strength=0.0025\nswirl_strength=1.0\n";
    private static boolean started;

    private TestHost() {
    }

    public static synchronized void start() throws Exception {
        if (!started) {
            StandInClient.loadMods();
            started = true;
        }
    }

    public static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("improvedsnowfall-client.properties");
    }

    /** Writes the defaults with the given lines over them, then reloads the config. */
    public static ImprovedSnowfallConfig config(String... lines) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), DEFAULTS + String.join("\n", lines));
        ImprovedSnowfallConfig.get().reload();
        return ImprovedSnowfallConfig.get();
    }

    /** Fires END_CLIENT_TICK once, without advancing game time, and returns the flakes it added to world. */
    public static int endTick(class_310 client, class_638 world) {
        int before = world.spawned;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return world.spawned - before;
    }
}
