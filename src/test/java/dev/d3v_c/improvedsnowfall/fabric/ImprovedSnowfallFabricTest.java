/*
 * Checks startup as the Fabric host runs it: once loaded, the mod's snowflake type sits in the
 * particle-type registry under improvedsnowfall:improved_snowflake, and one end-of-tick on a fresh
 * client spawns flakes, all of the mod's own particle class.
 */
package dev.d3v_c.improvedsnowfall.fabric;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.d3v_c.improvedsnowfall.TestHost;
import dev.d3v_c.improvedsnowfall.client.particle.ImprovedSnowflakeParticle;
import dev.d3v_c.improvedsnowfall.registry.ImprovedSnowfallParticles;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import standin.StandInClient;

class ImprovedSnowfallFabricTest {
    @Test
    void startupRegistersTheFlakeAndSnowsOnTheClientTick() throws Exception {
        TestHost.start();
        TestHost.config();
        // assertSame proves the registry holds the very object the mod hands out.
        assertSame(ImprovedSnowfallParticles.improvedSnowflake(),
                class_7923.field_41180.get(class_2960.method_43902("improvedsnowfall", "improved_snowflake")));

        class_310 client = StandInClient.newClient(1L);
        assertTrue(TestHost.endTick(client, client.field_1687) > 0);
        assertFalse(client.field_1687.particles.isEmpty());
        // Fresh worlds start with no particles, so every flake present came from the mod's tick.
        assertTrue(client.field_1687.particles.stream().allMatch(ImprovedSnowflakeParticle.class::isInstance));
    }
}
