/*
 * Holds the mod's identifier and display name as constants; it cannot be instantiated.
 */
package dev.d3v_c.improvedsnowfall;

public final class ImprovedSnowfall {
    public static final String MOD_ID = "improvedsnowfall";
    public static final String MOD_NAME = "Improved Snowfall";

    private ImprovedSnowfall() {
    }
}
