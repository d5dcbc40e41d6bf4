/*
 * Process-wide registry of named behaviors and wind modifiers, plus a supplier deciding whether
 * the system is on. resolveWind folds a wind value through each modifier in order, each receiving
 * the previous result. applyBehaviors runs each behavior on the same mutable motion state.
 * Registration and both passes share this object's lock, so a pass never sees a map change partway
 * through.
 */
package dev.d3v_c.improvedsnowfall.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;

public final class SnowfallManager {
    public static final SnowfallManager INSTANCE = new SnowfallManager();

    /**
     * LinkedHashMap keeps first-registration order; re-registering an existing id replaces the
     * value but keeps its original position.
     */
    private final Map<String, SnowParticleBehavior> behaviors = new LinkedHashMap<>();
    private final Map<String, WindModifier> windModifiers = new LinkedHashMap<>();
    /**
     * Defaults to always enabled; isEnabled reads this field without taking the lock.
     */
    private BooleanSupplier enabledSupplier = () -> true;

    private SnowfallManager() {
    }

    public synchronized void registerBehavior(String id, SnowParticleBehavior behavior) {
        behaviors.put(normalizeId(id), Objects.requireNonNull(behavior, "behavior"));
    }

    public synchronized void unregisterBehavior(String id) {
        behaviors.remove(normalizeId(id));
    }

    public synchronized void registerWindModifier(String id, WindModifier modifier) {
        windModifiers.put(normalizeId(id), Objects.requireNonNull(modifier, "modifier"));
    }

    public synchronized void unregisterWindModifier(String id) {
        windModifiers.remove(normalizeId(id));
    }

    public synchronized void setEnabledSupplier(BooleanSupplier enabledSupplier) {
        this.enabledSupplier = Objects.requireNonNull(enabledSupplier, "enabledSupplier");
    }

    public boolean isEnabled() {
        return enabledSupplier.getAsBoolean();
    }

    public synchronized double resolveWind(double baseWind, SnowBehaviorContext context) {
        double wind = baseWind;
        for (WindModifier modifier : windModifiers.values()) {
            // Example: base 0.01 through a doubling modifier and then one adding 0.002 gives
            // 0.022; in the reverse order it gives 0.024.
            wind = modifier.apply(wind, context);
        }
        return wind;
    }

    public synchronized void applyBehaviors(SnowParticleMotionState motionState, SnowBehaviorContext context) {
        for (SnowParticleBehavior behavior : behaviors.values()) {
            behavior.apply(motionState, context);
        }
    }

    /**
     * Trims so " snow " and "snow" name the same entry; null throws NullPointerException and a
     * blank id throws IllegalArgumentException, for both maps.
     */
    private static String normalizeId(String id) {
        String value = Objects.requireNonNull(id, "id").trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException("Behavior id cannot be empty.");
        }
        return value;
    }
}
