package net.minecraft;

/** Stand-in for the host's BillboardParticle, with no rendering; not the game's code. */
public abstract class class_3940 extends class_703 {
    /**
     * Fixed here, whereas the game's constructor picks a random scale between 0.1 and 0.2.
     */
    protected float field_17867 = 0.1F;
    protected float field_62636 = 1.0F;
    protected float field_62637;
    protected float field_62638;
    protected class_1058 field_62632;

    protected class_3940(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z);
        this.field_62632 = sprite;
    }

    protected abstract class_11941 method_74255();

    protected void method_74307(class_1058 sprite) {
        this.field_62632 = sprite;
    }

    public record class_11941(boolean comp_4894, class_2960 comp_4895) {
        public static final class_11941 field_62641 =
                new class_11941(true, class_2960.method_43902("minecraft", "textures/atlas/particles.png"));
    }
}
