/*
 * Runs the client-tick snow spawner on test clients and counts what each end-of-tick adds: the
 * per-tick cap and where flakes start, every condition that stops spawning and whether the
 * fractional carry survives it, and how the particle setting scales the amount. Config and
 * SnowfallAPI state are process-wide, so each test writes its own config and the defaults are
 * restored afterwards.
 */
package dev.d3v_c.improvedsnowfall.client.weather;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.d3v_c.improvedsnowfall.TestHost;
import dev.d3v_c.improvedsnowfall.api.SnowfallAPI;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4066;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;
import standin.StandInClient;

class SnowfallClientControllerTest {
    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        TestHost.config();
    }

    @Test
    void spawnsTheCapEachTickAroundThePlayerAboveTheGround() throws IOException {
        // Cap: max(1, round(3 * 1.5)) = 5, well below what the snow asks for.
        TestHost.config("max_particles_per_tick=3", "density_multiplier=1.5");
        class_310 client = StandInClient.newClient(2L);
        class_638 world = client.field_1687;
        // The eye position is the reference: the radius check uses its X and Z, and the height
        // band starts 2 above it.
        class_243 camera = client.field_1724.method_33571();
        for (int tick = 0; tick < 3; tick++) {
            int before = world.particles.size();
            // All three ticks hit the cap of 5 exactly, so carried fractions never push a tick
            // over it.
            assertEquals(5, TestHost.endTick(client, world));
            for (class_703 flake : world.particles.subList(before, world.particles.size())) {
                class_243 pos = flake.position();
                // Band at most 0.96 of the radius, plus gusts and lane jitter of at most 2.61.
                assertTrue(Math.hypot(pos.field_1352 - camera.field_1352, pos.field_1350 - camera.field_1350) <= 9.5D * 0.96D + 2.61D);
                // Heights must lie between 2 and 2 plus the 8.0 spawn_height above the eyes, with
                // 0.375 slack either side.
                assertTrue(pos.field_1351 >= camera.field_1351 + 2.0D - 0.375D);
                assertTrue(pos.field_1351 <= camera.field_1351 + 2.0D + 8.0D + 0.375D);
            }
        }
    }

    @Test
    void eachGateSpawnsNothingAndOnlyPauseKeepsTheCarry() throws Throwable {
        // At game time 0 this asks for about 5.56 flakes a tick: 5 spawn and more than half carries over.
        TestHost.config("intensity=0.1", "density_multiplier=0.5");
        class_310 client = StandInClient.newClient(3L);
        // A roof over the player's own column, open sky around it, when roofed[0] is set.
        boolean[] roofed = {false};
        class_638 world = new class_638(64, class_1959.class_1963.field_9383, 3L) {
            @Override
            public boolean method_8311(class_2338 pos) {
                return !(roofed[0] && pos.x == 0 && pos.z == 0) && super.method_8311(pos);
            }
        };
        client.field_1687 = world;
        class_746 player = client.field_1724;
        // Game time stays at 0, so every open tick asks for the same 5.56: this first one spawns 5
        // and carries 0.56.
        int fromZero = TestHost.endTick(client, world);
        // Pausing spawns nothing yet keeps the 0.56, so the next tick gets 5.56 + 0.56 = 6.12 and
        // spawns one extra, carrying 0.12.
        client.paused = true;
        assertEquals(0, TestHost.endTick(client, world));
        client.paused = false;
        assertEquals(fromZero + 1, TestHost.endTick(client, world));

        // Each pair blocks spawning and then undoes it: no world, no player, config disabled, API
        // supplier false, rain gradient at 0.05, and a roof over the player's own column.
        List<Executable[]> gates = List.of(
                new Executable[] {() -> client.field_1687 = null, () -> client.field_1687 = world},
                new Executable[] {() -> client.field_1724 = null, () -> client.field_1724 = player},
                new Executable[] {() -> TestHost.config("enabled=false"), () -> TestHost.config("intensity=0.1", "density_multiplier=0.5")},
                new Executable[] {() -> SnowfallAPI.setEnabledSupplier(() -> false), () -> SnowfallAPI.setEnabledSupplier(() -> true)},
                new Executable[] {() -> world.rainGradient = 0.05F, () -> world.rainGradient = 1.0F},
                new Executable[] {() -> roofed[0] = true, () -> roofed[0] = false});
        for (Executable[] gate : gates) {
            // Before the gate this tick gets 5.56 plus the carry, still 5; had the blocked tick
            // kept the 0.68 left over, the tick after it would reach 6.24 and spawn 6, so matching
            // fromZero proves each gate drops the carry.
            assertEquals(fromZero, TestHost.endTick(client, world));
            gate[0].execute();
            assertEquals(0, TestHost.endTick(client, world));
            gate[1].execute();
        }
        assertEquals(fromZero, TestHost.endTick(client, world));
    }

    @Test
    void fewerFlakesForEachLowerParticleSetting() throws IOException {
        TestHost.config("density_multiplier=1.0");
        class_310 client = StandInClient.newClient(4L);
        class_638 world = client.field_1687;
        int[] spawned = new int[3];
        for (class_4066 mode : class_4066.values()) {
            client.field_1690.method_42475().value = mode;
            // A rainless tick spawns nothing and, like any blocked tick, clears the carry, so each
            // measured tick starts from zero and the counts are comparable.
            world.rainGradient = 0.0F;
            TestHost.endTick(client, world);
            world.rainGradient = 1.0F;
            spawned[mode.ordinal()] = TestHost.endTick(client, world);
        }
        // Each later mode value must give strictly fewer flakes, and even the last must still
        // snow.
        assertTrue(spawned[0] > spawned[1] && spawned[1] > spawned[2] && spawned[2] > 0);
    }
}
