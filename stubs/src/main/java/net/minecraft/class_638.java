package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

/**
 * Stand-in for the host's ClientWorld, not the game's code: flat ground whose top block is at
 * groundTopY, one biome, and the rain gradient, game time and particles the host drives.
 */
public class class_638 extends class_1937 {
    public int groundTopY;
    public float rainGradient = 1.0F;
    public long time;
    public final class_1959 biome;
    public final List<class_703> particles = new ArrayList<>();
    /** addParticle calls, and particles dropped dead by tickParticles. */
    public int spawned, removed;
    private final class_5819 random;

    public class_638(int groundTopY, class_1959.class_1963 precipitation, long seed) {
        this.groundTopY = groundTopY;
        this.biome = new class_1959(precipitation);
        this.random = class_5819.seeded(seed);
    }

    public float method_8430(float tickDelta) {
        return rainGradient;
    }

    public long method_75260() {
        return time;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return () -> biome;
    }

    public int method_8615() {
        return 63;
    }

    public boolean method_8311(class_2338 pos) {
        return pos.y > groundTopY;
    }

    /** The first air block above the ground, in every column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return groundTopY + 1;
    }

    public int method_31607() {
        return -64;
    }

    public class_5819 method_8409() {
        return random;
    }

    /** Hits the ground's top face on its UP side where a downward segment crosses it. */
    public class_3965 method_17742(class_3959 context) {
        double top = groundTopY + 1;
        class_243 start = context.start;
        class_243 end = context.end;
        if (start.field_1351 >= top && end.field_1351 <= top && start.field_1351 > end.field_1351) {
            double t = (start.field_1351 - top) / (start.field_1351 - end.field_1351);
            class_243 hit = start.method_1019(end.method_1020(start).method_1021(t));
            return new class_3965(class_239.class_240.field_1332, new class_243(hit.field_1352, top, hit.field_1350), class_2350.field_11036);
        }
        return new class_3965(class_239.class_240.field_1333, end, class_2350.field_11036);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        spawned++;
        class_707 factory = ParticleFactoryRegistry.getInstance().factoryFor(effect);
        class_703 particle = factory == null ? null : factory.method_3090(effect, this, x, y, z, velocityX, velocityY, velocityZ, random);
        if (particle != null) {
            particles.add(particle);
        }
    }

    /** The host's particle tick: ticks every particle once, then drops the dead ones. */
    public void tickParticles() {
        particles.forEach(class_703::method_3070);
        int before = particles.size();
        particles.removeIf(particle -> !particle.method_3086());
        removed += before - particles.size();
    }
}
