/*
 * Holds fixed values describing one moment: a class_638, an x/y/z position, an age, a lifetime and
 * an age-progress float. SnowfallManager passes one context to every wind modifier and behavior in
 * a pass, and none of them can change it.
 */
package dev.d3v_c.improvedsnowfall.api;

import net.minecraft.class_638;

public final class SnowBehaviorContext {
    private final class_638 level;
    private final double x;
    private final double y;
    private final double z;
    private final int age;
    private final int lifetime;
    private final float ageProgress;

    /**
     * Stores each argument as given, with no check that ageProgress agrees with age and lifetime.
     */
    public SnowBehaviorContext(class_638 level, double x, double y, double z, int age, int lifetime, float ageProgress) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.age = age;
        this.lifetime = lifetime;
        this.ageProgress = ageProgress;
    }

    public class_638 level() {
        return level;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }

    public int age() {
        return age;
    }

    public int lifetime() {
        return lifetime;
    }

    public float ageProgress() {
        return ageProgress;
    }
}
