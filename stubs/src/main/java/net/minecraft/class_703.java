package net.minecraft;

/** Stand-in for the host's Particle, with no rendering; not the game's code. */
public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected boolean field_3862 = true;
    protected boolean field_3843;
    protected final class_5819 field_3840;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_28786 = 0.98F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3840 = world.method_8409();
        // The stub fixes every particle's lifetime at 40 ticks, while the game's Particle
        // constructor picks a random one.
        this.field_3847 = 40;
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04D * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    /**
     * Moves with no collision whatever field_3862 holds, while the game clips the move against
     * blocks.
     */
    public void method_3069(double dx, double dy, double dz) {
        method_3063(field_3874 + dx, field_3854 + dy, field_3871 + dz);
    }

    public void method_3063(double x, double y, double z) {
        field_3874 = x;
        field_3854 = y;
        field_3871 = z;
    }

    public void method_3085() {
        field_3843 = true;
    }

    public boolean method_3086() {
        return !field_3843;
    }

    /** The host's view of the particle's position. */
    public class_243 position() {
        return new class_243(field_3874, field_3854, field_3871);
    }
}
