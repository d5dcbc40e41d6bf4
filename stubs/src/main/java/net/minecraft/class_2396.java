package net.minecraft;

/** Stand-in for the host's ParticleType, not the game's code. */
public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysSpawn;

    protected class_2396(boolean alwaysSpawn) {
        this.alwaysSpawn = alwaysSpawn;
    }
}
