package net.minecraft;

/** Stand-in for the host's RegistryEntry, not the game's code. */
public interface class_6880<T> {
    T comp_349();
}
