package net.minecraft;

/** Stand-in for the host's Entity: position, velocity, size and flags the host sets; not the game's code. */
public abstract class class_1297 {
    public double x, y, z;
    public class_243 velocity = new class_243(0.0D, 0.0D, 0.0D);
    public boolean removed;
    public boolean spectator;
    private final float width;
    private final float height;

    protected class_1297(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final double method_23317() {
        return x;
    }

    public final double method_23318() {
        return y;
    }

    public final double method_23321() {
        return z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2.0D, y, z - width / 2.0D, x + width / 2.0D, y + height, z + width / 2.0D);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public float method_17682() {
        return height;
    }

    /** Eyes at nine tenths of the height, a standing player's proportion. */
    public class_243 method_33571() {
        return new class_243(x, y + height * 0.9D, z);
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_7325() {
        return spectator;
    }
}
