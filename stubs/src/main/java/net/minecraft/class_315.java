package net.minecraft;

/** Stand-in for the host's GameOptions, only the particles setting; not the game's code. */
public class class_315 {
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);

    public class_7172<class_4066> method_42475() {
        return particles;
    }
}
