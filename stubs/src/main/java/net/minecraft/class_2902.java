package net.minecraft;

/** Stand-in for the host's Heightmap, not the game's code. */
public class class_2902 {
    public enum class_2903 {
        field_13197
    }
}
