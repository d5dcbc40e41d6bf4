/*
 * Checks the static extension registry on its own, without a game: behaviours and wind modifiers
 * are registered under ids, run in registration order and removed again, and the enabled supplier
 * is asked anew on each call. Every registration is undone in a finally block because the registry
 * is process-wide and other test classes in the same run read it too.
 */
package dev.d3v_c.improvedsnowfall.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SnowfallAPITest {
    @Test
    void behaviorsKeepFirstRegistrationOrderUnderTrimmedIds() {
        List<String> calls = new ArrayList<>();
        SnowfallAPI.registerBehavior("first", (state, context) -> calls.add("first"));
        SnowfallAPI.registerBehavior(" second ", (state, context) -> calls.add("second"));
        // Registering the trimmed id "first" again replaces its callback but keeps its first slot
        // ahead of "second", hence the expected order.
        SnowfallAPI.registerBehavior("first ", (state, context) -> calls.add("first again"));
        try {
            // A zero state and a null context suffice because these callbacks ignore both.
            SnowfallAPI.applyBehaviors(new SnowParticleMotionState(0.0D, 0.0D, 0.0D, 0.0F), null);
            assertEquals(List.of("first again", "second"), calls);
        } finally {
            // Plain ids unregister entries that were registered with spaces, so ids are trimmed on
            // removal as well.
            SnowfallAPI.unregisterBehavior("first");
            SnowfallAPI.unregisterBehavior("second");
        }
        calls.clear();
        SnowfallAPI.applyBehaviors(new SnowParticleMotionState(0.0D, 0.0D, 0.0D, 0.0F), null);
        assertEquals(List.of(), calls);
    }

    @Test
    void rejectsMissingIdsAndCallbacks() {
        // A null id throws NullPointerException but a blank one throws IllegalArgumentException,
        // so null is checked before the blank test.
        assertThrows(NullPointerException.class, () -> SnowfallAPI.registerBehavior(null, (state, context) -> { }));
        assertThrows(IllegalArgumentException.class, () -> SnowfallAPI.registerWindModifier("  ", (wind, context) -> wind));
        assertThrows(NullPointerException.class, () -> SnowfallAPI.registerBehavior("none", null));
        assertThrows(NullPointerException.class, () -> SnowfallAPI.registerWindModifier("none", null));
    }

    @Test
    void windModifiersChainAndTheSupplierIsAskedOnEveryCall() {
        SnowfallAPI.registerWindModifier("double", (wind, context) -> wind * 2.0D);
        SnowfallAPI.registerWindModifier("add", (wind, context) -> wind + 0.001D);
        try {
            // Each modifier gets the previous result in registration order: 0.0035 * 2 = 0.007,
            // plus 0.001 = 0.008; in the other order it would be 0.009.
            assertEquals(0.008D, SnowfallAPI.resolveWind(0.0035D, null), 1.0E-12D);
        } finally {
            SnowfallAPI.unregisterWindModifier("double");
            SnowfallAPI.unregisterWindModifier("add");
        }

        AtomicInteger asked = new AtomicInteger();
        // False on odd calls and true on even ones, so two differing answers prove the value is
        // never cached.
        SnowfallAPI.setEnabledSupplier(() -> asked.incrementAndGet() % 2 == 0);
        try {
            assertFalse(SnowfallAPI.isSystemEnabled());
            assertTrue(SnowfallAPI.isSystemEnabled());
            assertEquals(2, asked.get());
        } finally {
            // Puts back an always-enabled supplier so later tests still snow.
            SnowfallAPI.setEnabledSupplier(() -> true);
        }
    }
}
