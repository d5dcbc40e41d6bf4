package net.minecraft;

/** Stand-in for the host's Position interface, not the game's code. */
public interface class_2374 {
}
