/*
 * Callback that SnowfallManager runs for each registered behavior, editing motion state in place.
 */
package dev.d3v_c.improvedsnowfall.api;

@FunctionalInterface
public interface SnowParticleBehavior {
    void apply(SnowParticleMotionState motionState, SnowBehaviorContext context);
}
