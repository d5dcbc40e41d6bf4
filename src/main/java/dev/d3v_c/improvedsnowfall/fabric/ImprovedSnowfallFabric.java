/*
 * Registers the snowflake particle type on Fabric at mod initialization and hands the registered
 * instance to ImprovedSnowfallParticles, so shared client code calling improvedSnowflake() gets
 * the same object the registry holds.
 */
package dev.d3v_c.improvedsnowfall.fabric;

import dev.d3v_c.improvedsnowfall.ImprovedSnowfall;
import dev.d3v_c.improvedsnowfall.registry.ImprovedSnowfallParticles;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Fabric entrypoint that wires the shared particle type into the Fabric particle registry.
 */
public final class ImprovedSnowfallFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The identifier combines MOD_ID with IMPROVED_SNOWFLAKE_ID, and the value returned by
        // registration is kept.
        class_2400 particleType = class_2378.method_10230(
                class_7923.field_41180,
                class_2960.method_43902(ImprovedSnowfall.MOD_ID, ImprovedSnowfallParticles.IMPROVED_SNOWFLAKE_ID),
                FabricParticleTypes.simple()
        );
        // Must run before client setup reads the type, or improvedSnowflake() throws.
        ImprovedSnowfallParticles.setImprovedSnowflake(particleType);
    }
}
