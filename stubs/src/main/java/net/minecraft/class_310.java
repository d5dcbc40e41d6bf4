package net.minecraft;

/** Stand-in for the host's MinecraftClient: the host builds it and sets world, player and pause; not the game's code. */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public boolean paused;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1493() {
        return paused;
    }
}
