package dev.d3v_c.improvedsnowfall.registry;

import java.util.Objects;

import net.minecraft.class_2400;

/**
 * Holds the registered snowflake particle type for shared client code.
 */
public final class ImprovedSnowfallParticles {
    /**
     * Joined with the "improvedsnowfall" namespace when the loader registers the type.
     */
    public static final String IMPROVED_SNOWFLAKE_ID = "improved_snowflake";

    private static class_2400 improvedSnowflake;

    private ImprovedSnowfallParticles() {
    }

    /**
     * Stores the loader-registered snowflake particle type.
     *
     * @param particleType the particle type registered by the active loader
     */
    public static synchronized void setImprovedSnowflake(class_2400 particleType) {
        // Null is rejected, so once set the field stays non-null; a later call replaces the stored
        // type.
        improvedSnowflake = Objects.requireNonNull(particleType, "particleType");
    }

    /**
     * Returns the registered snowflake particle type.
     *
     * @return the snowflake particle type
     * @throws IllegalStateException when called before platform registration
     */
    public static class_2400 improvedSnowflake() {
        // Reading before registration fails fast instead of spawning with a null type.
        if (improvedSnowflake == null) {
            throw new IllegalStateException("Improved snowflake particle is not registered yet.");
        }
        return improvedSnowflake;
    }
}
