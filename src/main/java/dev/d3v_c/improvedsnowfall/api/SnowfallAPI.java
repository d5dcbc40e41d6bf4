/*
 * Static facade that forwards every call to the single SnowfallManager.INSTANCE. Callers can
 * register behaviors and wind modifiers, set the on/off supplier and run both passes without
 * holding the manager. It adds no logic, so the null, blank-id and ordering rules are those of the
 * manager.
 */
package dev.d3v_c.improvedsnowfall.api;

import java.util.function.BooleanSupplier;

public final class SnowfallAPI {
    private SnowfallAPI() {
    }

    public static void registerBehavior(String id, SnowParticleBehavior behavior) {
        SnowfallManager.INSTANCE.registerBehavior(id, behavior);
    }

    public static void unregisterBehavior(String id) {
        SnowfallManager.INSTANCE.unregisterBehavior(id);
    }

    public static void registerWindModifier(String id, WindModifier modifier) {
        SnowfallManager.INSTANCE.registerWindModifier(id, modifier);
    }

    public static void unregisterWindModifier(String id) {
        SnowfallManager.INSTANCE.unregisterWindModifier(id);
    }

    /**
     * Replaces the previous supplier; isSystemEnabled calls it on every query rather than caching
     * an answer.
     */
    public static void setEnabledSupplier(BooleanSupplier enabledSupplier) {
        SnowfallManager.INSTANCE.setEnabledSupplier(enabledSupplier);
    }

    public static boolean isSystemEnabled() {
        return SnowfallManager.INSTANCE.isEnabled();
    }

    /**
     * Feeds baseWind through the wind modifiers in registration order; with none registered,
     * baseWind comes back unchanged.
     */
    public static double resolveWind(double baseWind, SnowBehaviorContext context) {
        return SnowfallManager.INSTANCE.resolveWind(baseWind, context);
    }

    public static void applyBehaviors(SnowParticleMotionState motionState, SnowBehaviorContext context) {
        SnowfallManager.INSTANCE.applyBehaviors(motionState, context);
    }
}
