package net.minecraft;

/** Stand-in for the host's MathHelper, not the game's code. */
public class class_3532 {
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }
}
