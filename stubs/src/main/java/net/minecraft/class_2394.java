package net.minecraft;

/** Stand-in for the host's ParticleEffect, not the game's code. */
public interface class_2394 {
}
