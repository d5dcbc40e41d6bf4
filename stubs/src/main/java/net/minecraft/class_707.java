package net.minecraft;

/** Stand-in for the host's ParticleFactory, not the game's code. */
public interface class_707<T extends class_2394> {
    class_703 method_3090(T effect, class_638 world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ, class_5819 random);
}
