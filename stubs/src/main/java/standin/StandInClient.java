package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1959;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4066;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;

/**
 * Stand-in for the host's part, not the game's or Fabric's code: loads the mod from its
 * fabric.mod.json, builds a client in a snowy flat world and ticks it.
 */
public final class StandInClient {
    private static final String USAGE = "usage: [--ticks N] [--rain F] [--precipitation snow|rain|none] [--particles all|decreased|minimal]";

    private StandInClient() {
    }

    public static void main(String[] args) throws Exception {
        class_310 client = newClient(1L);
        int ticks = 600;
        try {
            for (int i = 0; i < args.length; i += 2) {
                String value = args[i + 1];
                switch (args[i]) {
                    case "--ticks" -> ticks = Integer.parseUnsignedInt(value);
                    case "--rain" -> client.field_1687.rainGradient = Float.parseFloat(value);
                    case "--precipitation" -> client.field_1687.biome.precipitation =
                            class_1959.class_1963.values()[List.of("none", "rain", "snow").indexOf(value)];
                    case "--particles" -> client.field_1690.method_42475().value =
                            class_4066.values()[List.of("all", "decreased", "minimal").indexOf(value)];
                    default -> throw new IllegalArgumentException(args[i]);
                }
            }
        } catch (RuntimeException e) {
            System.err.println(USAGE);
            System.exit(2);
        }
        loadMods();
        for (int i = 0; i < ticks; i++) {
            tick(client);
        }
        report(client);
    }

    /** Creates each main entrypoint and initializes it, then each client one, as Fabric Loader does. */
    public static void loadMods() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        // Only the first fabric.mod.json the class loader finds is read, so one mod loads, while
        // Fabric Loader gathers every mod's file.
        try (InputStream in = StandInClient.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("No fabric.mod.json on the classpath");
            }
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Both the main and client lists must exist and hold plain class names, or this throws,
        // while Fabric Loader treats a missing list as empty and also accepts entry objects with
        // an adapter and value.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** A client in a snowy world whose ground's top block is at Y 64, rain gradient 1, a player on the ground, particles ALL. */
    public static class_310 newClient(long seed) {
        class_310 client = new class_310();
        client.field_1687 = new class_638(64, class_1959.class_1963.field_9383, seed);
        client.field_1724 = new class_746(0.5D, 65.0D, 0.5D);
        return client;
    }

    /** One client tick: game time, the world's particles, then END_CLIENT_TICK. */
    public static void tick(class_310 client) {
        client.field_1687.time++;
        client.field_1687.tickParticles();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static void report(class_310 client) throws IOException {
        class_638 world = client.field_1687;
        class_238 playerBox = client.field_1724.method_5829().method_1014(0.05D);
        int onGround = 0;
        int onPlayer = 0;
        double lowest = Double.POSITIVE_INFINITY;
        double highest = Double.NEGATIVE_INFINITY;
        for (class_703 particle : world.particles) {
            class_243 pos = particle.position();
            if (Math.abs(pos.field_1351 - (world.groundTopY + 1)) < 0.01D) {
                onGround++;
            } else if (pos.field_1352 >= playerBox.minX && pos.field_1352 <= playerBox.maxX && pos.field_1351 >= playerBox.minY
                    && pos.field_1351 <= playerBox.maxY && pos.field_1350 >= playerBox.minZ && pos.field_1350 <= playerBox.maxZ) {
                onPlayer++;
            }
            lowest = Math.min(lowest, pos.field_1351);
            highest = Math.max(highest, pos.field_1351);
        }
        Path configDir = FabricLoader.getInstance().getConfigDir();
        try (Stream<Path> files = Files.exists(configDir) ? Files.list(configDir) : Stream.empty()) {
            files.forEach(file -> System.out.println("config file: " + Path.of("").toAbsolutePath().relativize(file)));
        }
        System.out.println("particles spawned: " + world.spawned);
        System.out.println("alive at the end: " + world.particles.size());
        System.out.println("resting on the ground: " + onGround);
        System.out.println("on the player: " + onPlayer);
        System.out.println("removed: " + world.removed);
        System.out.println(world.particles.isEmpty() ? "alive Y range: none"
                : String.format("alive Y range: %.3f to %.3f", lowest, highest));
    }
}
