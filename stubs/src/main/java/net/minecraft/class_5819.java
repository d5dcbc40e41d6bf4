package net.minecraft;

/** Stand-in for the host's Random interface, not the game's code. */
public interface class_5819 {
    int method_43048(int bound);

    float method_43057();

    double method_43058();

    /** The host's seeded source, backed by java.util.Random. */
    static class_5819 seeded(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public float method_43057() {
                return random.nextFloat();
            }

            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
