package net.minecraft;

/** Stand-in for the host's Registries, only the particle types; not the game's code. */
public final class class_7923 {
    public static final class_2378<class_2396<?>> field_41180 = class_2378.create();

    private class_7923() {
    }
}
