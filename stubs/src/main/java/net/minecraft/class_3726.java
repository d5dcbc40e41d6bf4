package net.minecraft;

/** Stand-in for the host's ShapeContext, not the game's code. */
public interface class_3726 {
    static class_3726 method_16194() {
        return new class_3726() {
        };
    }
}
