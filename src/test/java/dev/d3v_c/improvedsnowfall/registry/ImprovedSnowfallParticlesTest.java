package dev.d3v_c.improvedsnowfall.registry;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class ImprovedSnowfallParticlesTest {
    @Test
    void readingTheTypeBeforeRegistrationFails() throws Exception {
        // The type is process-wide; clear it for this check and put back whatever another test registered.
        Field field = ImprovedSnowfallParticles.class.getDeclaredField("improvedSnowflake");
        field.setAccessible(true);
        Object registered = field.get(null);
        field.set(null, null);
        try {
            assertThrows(IllegalStateException.class, ImprovedSnowfallParticles::improvedSnowflake);
        } finally {
            field.set(null, registered);
        }
    }
}
