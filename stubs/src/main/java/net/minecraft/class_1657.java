package net.minecraft;

/** Stand-in for the host's PlayerEntity, not the game's code. */
public abstract class class_1657 extends class_1309 {
    protected class_1657() {
        super(0.6F, 1.8F);
    }
}
