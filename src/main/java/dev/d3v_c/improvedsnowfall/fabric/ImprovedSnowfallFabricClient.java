/*
 * Wires the client side on Fabric: it registers the snowflake particle factory and subscribes
 * SnowfallClientController.tick to the end of every client tick.
 */
package dev.d3v_c.improvedsnowfall.fabric;

import dev.d3v_c.improvedsnowfall.client.particle.ImprovedSnowflakeParticle;
import dev.d3v_c.improvedsnowfall.client.weather.SnowfallClientController;
import dev.d3v_c.improvedsnowfall.registry.ImprovedSnowfallParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

/**
 * Fabric client entrypoint for particle factories and tick-based snowfall control.
 */
public final class ImprovedSnowfallFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Reads improvedSnowflake(), which throws if the common initializer has not yet stored the
        // type.
        ParticleFactoryRegistry.getInstance().register(ImprovedSnowfallParticles.improvedSnowflake(), ImprovedSnowflakeParticle.Provider::new);
        // tick receives the client instance once per tick, after the client's own tick work.
        ClientTickEvents.END_CLIENT_TICK.register(SnowfallClientController::tick);
    }
}
