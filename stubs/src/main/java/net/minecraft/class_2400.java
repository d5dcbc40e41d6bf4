package net.minecraft;

/** Stand-in for the host's SimpleParticleType, not the game's code. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysSpawn) {
        super(alwaysSpawn);
    }
}
