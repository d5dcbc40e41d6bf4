package net.minecraft;

/** Stand-in for the host's World; the client world holds all it needs. Not the game's code. */
public abstract class class_1937 {
}
