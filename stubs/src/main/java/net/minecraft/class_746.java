package net.minecraft;

/** Stand-in for the host's ClientPlayerEntity, standing where the host puts it; not the game's code. */
public class class_746 extends class_742 {
    public class_746(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
