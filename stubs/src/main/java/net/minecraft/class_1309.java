package net.minecraft;

/** Stand-in for the host's LivingEntity, not the game's code. */
public abstract class class_1309 extends class_1297 {
    protected class_1309(float width, float height) {
        super(width, height);
    }
}
