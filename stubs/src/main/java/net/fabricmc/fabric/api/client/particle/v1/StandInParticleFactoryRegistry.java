package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_707;
import net.minecraft.class_7923;

/**
 * Stand-in host part, not Fabric's code: builds each factory's sprites from the particle
 * definition assets/NAMESPACE/particles/PATH.json on the classpath, as the game loads it.
 */
final class StandInParticleFactoryRegistry implements ParticleFactoryRegistry {
    static final StandInParticleFactoryRegistry INSTANCE = new StandInParticleFactoryRegistry();

    private final Map<Object, class_707<?>> factories = new HashMap<>();

    /**
     * Unlike Fabric API, which builds the factory only once sprites load with resources, this stub
     * reads the definition and builds it at registration, failing at once without the JSON.
     */
    @Override
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        String[] id = String.valueOf(class_7923.field_41180.idOf(type)).split(":", 2);
        String definition = "assets/" + id[0] + "/particles/" + id[id.length - 1] + ".json";
        List<class_1058> sprites = new ArrayList<>();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(definition)) {
            if (in == null) {
                throw new IllegalStateException("Missing particle definition " + definition + " for particle type " + String.join(":", id));
            }
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("textures")) {
                String[] name = texture.getAsString().split(":", 2);
                sprites.add(new class_1058(name.length == 1
                        ? class_2960.method_43902("minecraft", "particle/" + name[0])
                        : class_2960.method_43902(name[0], "particle/" + name[1])));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        factories.put(type, factory.create(new FabricSpriteProvider() {
            public class_1058 method_18138(int age, int maxAge) {
                // Clamping maxAge to 1 avoids the division by zero the game's sprite set hits at
                // maxAge 0.
                return sprites.get(age * (sprites.size() - 1) / Math.max(1, maxAge));
            }

            public class_1058 method_18139(class_5819 random) {
                return sprites.get(random.method_43048(sprites.size()));
            }

            public class_1058 method_74304() {
                return sprites.get(0);
            }
        }));
    }

    @Override
    public class_707<?> factoryFor(class_2394 effect) {
        return factories.get(effect);
    }
}
