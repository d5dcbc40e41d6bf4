package net.minecraft;

/** Stand-in for the host's ParticlesMode, not the game's code. */
public enum class_4066 {
    field_18197, field_18198, field_18199
}
