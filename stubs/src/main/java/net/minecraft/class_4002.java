package net.minecraft;

/** Stand-in for the host's SpriteProvider, not the game's code. */
public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);

    class_1058 method_18139(class_5819 random);

    class_1058 method_74304();
}
