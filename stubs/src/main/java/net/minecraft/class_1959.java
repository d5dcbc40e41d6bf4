package net.minecraft;

/** Stand-in for the host's Biome: one precipitation for every position, set by the host; not the game's code. */
public class class_1959 {
    public class_1963 precipitation;

    public class_1959(class_1963 precipitation) {
        this.precipitation = precipitation;
    }

    public class_1963 method_48162(class_2338 pos, int seaLevel) {
        return precipitation;
    }

    public enum class_1963 {
        field_9384, field_9382, field_9383
    }
}
