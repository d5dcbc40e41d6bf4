package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

/** Stand-in for Fabric API's particle factory registry, not Fabric's code. */
public interface ParticleFactoryRegistry {
    static ParticleFactoryRegistry getInstance() {
        return StandInParticleFactoryRegistry.INSTANCE;
    }

    <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory);

    /** The host's look-up of the factory for a simple particle type; null when none is registered. */
    class_707<?> factoryFor(class_2394 effect);

    @FunctionalInterface
    interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
