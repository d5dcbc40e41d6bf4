package net.minecraft;

/** Stand-in for the host's Direction, only the face the stand-in world can be hit on; not the game's code. */
public enum class_2350 {
    field_11036(0, 1, 0);

    private final int offsetX, offsetY, offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10164() {
        return offsetY;
    }

    public int method_10165() {
        return offsetZ;
    }
}
