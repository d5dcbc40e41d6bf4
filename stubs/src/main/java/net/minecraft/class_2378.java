package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's Registry: entries stored by id; not the game's code. */
public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.put(id, entry);
        return entry;
    }

    void put(class_2960 id, T entry);

    /** The host's look-up; null for an unknown id. */
    T get(class_2960 id);

    /** The host's reverse look-up; null for an entry that is not registered. */
    class_2960 idOf(T entry);

    /** A registry backed by a map, as the host builds its registries. */
    static <T> class_2378<T> create() {
        Map<class_2960, T> entries = new HashMap<>();
        return new class_2378<>() {
            public void put(class_2960 id, T entry) {
                entries.put(id, entry);
            }

            public T get(class_2960 id) {
                return entries.get(id);
            }

            public class_2960 idOf(T entry) {
                return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
            }
        };
    }
}
