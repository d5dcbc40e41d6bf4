package net.minecraft;

/** Stand-in for the host's AbstractClientPlayerEntity, not the game's code. */
public abstract class class_742 extends class_1657 {
}
