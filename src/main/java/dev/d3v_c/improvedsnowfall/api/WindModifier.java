/*
 * One step in the wind chain: takes the running wind value and returns the next.
 */
package dev.d3v_c.improvedsnowfall.api;

@FunctionalInterface
public interface WindModifier {
    double apply(double wind, SnowBehaviorContext context);
}
