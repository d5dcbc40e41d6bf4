/*
 * Drives single snowflakes in test client worlds to check their motion: a wind modifier shifts
 * them, a behaviour can set their velocity outright, and they rest on the ground or ride on the
 * player before going, while a flake with nothing below it is removed. The mod is loaded once and
 * the config reset to defaults before any test.
 */
package dev.d3v_c.improvedsnowfall.client.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.d3v_c.improvedsnowfall.TestHost;
import dev.d3v_c.improvedsnowfall.api.SnowfallAPI;
import dev.d3v_c.improvedsnowfall.registry.ImprovedSnowfallParticles;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_703;
import standin.StandInClient;

class ImprovedSnowflakeParticleTest {
    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
        TestHost.config();
    }

    /**
     * Spawns one flake with zero velocity through the world's particle call and returns the last
     * particle in the list, which relies on the world appending each new one.
     */
    private static class_703 flake(class_638 world, double x, double y, double z) {
        world.method_8406(ImprovedSnowfallParticles.improvedSnowflake(), x, y, z, 0.0D, 0.0D, 0.0D);
        return world.particles.get(world.particles.size() - 1);
    }

    @Test
    void fallsWithTheWindModifiersAndMovesAsBehaviorsSay() {
        // Two worlds seeded alike give two identical flakes, far from the player.
        class_638 calm = StandInClient.newClient(5L).field_1687;
        class_638 windy = StandInClient.newClient(5L).field_1687;
        class_703 calmFlake = flake(calm, 20.0D, 100.0D, 20.0D);
        class_703 windyFlake = flake(windy, 20.0D, 100.0D, 20.0D);
        calm.tickParticles();
        // The gust is in place only for the windy world's tick, so the calm flake moved without
        // it.
        SnowfallAPI.registerWindModifier("test gust", (wind, context) -> wind + 0.05D);
        try {
            windy.tickParticles();
        } finally {
            SnowfallAPI.unregisterWindModifier("test gust");
        }
        assertTrue(calmFlake.position().field_1351 < 100.0D);
        // Adding 0.05 to the wind moves the flake exactly 0.05 further along X in one tick, so
        // resolved wind acts as a per-tick X displacement.
        assertEquals(calmFlake.position().field_1352 + 0.05D, windyFlake.position().field_1352, 1.0E-9D);

        class_243 before = calmFlake.position();
        // The next tick's displacement must equal these three values exactly, proving movement
        // uses the behaviour's velocity unchanged.
        SnowfallAPI.registerBehavior("test rewrite", (state, context) -> {
            state.setVelocityX(0.1D);
            state.setVelocityY(-0.2D);
            state.setVelocityZ(0.3D);
        });
        try {
            calm.tickParticles();
        } finally {
            SnowfallAPI.unregisterBehavior("test rewrite");
        }
        class_243 moved = calmFlake.position().method_1020(before);
        assertEquals(0.1D, moved.field_1352, 1.0E-9D);
        assertEquals(-0.2D, moved.field_1351, 1.0E-9D);
        assertEquals(0.3D, moved.field_1350, 1.0E-9D);
    }

    @Test
    void settlesOnTheGroundAndOnThePlayerThenGoes() {
        class_310 client = StandInClient.newClient(6L);
        class_638 world = client.field_1687;
        class_703 grounded = flake(world, 20.5D, 65.5D, 20.5D);
        // Ticks until the flake rests at 65.003, just above the block top at 65, or 200 ticks
        // pass.
        for (int tick = 0; tick < 200 && Math.abs(grounded.position().field_1351 - 65.003D) > 1.0E-9D; tick++) {
            world.tickParticles();
        }
        int held = 0;
        // Counts the ticks it stays pinned at that height; the cap of 95 keeps a flake that never
        // expires from looping forever.
        while (world.particles.contains(grounded) && held <= 95) {
            assertEquals(65.003D, grounded.position().field_1351, 1.0E-9D);
            world.tickParticles();
            held++;
        }
        // A grounded flake must stay more than 60 and at most 95 ticks before it is removed.
        assertTrue(held > 60 && held <= 95, "held " + held);

        // The player's box, grown by 0.03, tops out at 66.83 right under this flake.
        class_703 riding = flake(world, 0.5D, 66.9D, 0.5D);
        // Falls until it sits on the player's box: feet at 65, plus the 1.8 height and the 0.03
        // growth.
        for (int tick = 0; tick < 40 && Math.abs(riding.position().field_1351 - 66.83D) > 1.0E-6D; tick++) {
            world.tickParticles();
        }
        assertEquals(66.83D, riding.position().field_1351, 1.0E-6D);
        double stuckX = riding.position().field_1352;
        // Moving the player one block along X carries the resting flake the same distance on the
        // next tick.
        client.field_1724.x += 1.0D;
        world.tickParticles();
        assertEquals(stuckX + 1.0D, riding.position().field_1352, 1.0E-9D);
        // Once the player is flagged removed, the riding flake goes on the next tick.
        client.field_1724.removed = true;
        world.tickParticles();
        assertFalse(world.particles.contains(riding));

        // Over the void: no block above the world's bottom at Y -64, and no player in the way.
        world.groundTopY = -100;
        class_703 falling = flake(world, 20.5D, -63.9D, 20.5D);
        for (int tick = 0; tick < 40; tick++) {
            world.tickParticles();
        }
        // Within 40 ticks the flake falls below the world and is dropped rather than held.
        assertFalse(world.particles.contains(falling));
    }
}
