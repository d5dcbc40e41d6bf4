/*
 * Paces snow particle emission on each client tick. After gating on client state, config flags, a
 * level value above 0.05 and isSnowingAt one block above the camera block, it adds the desired
 * particle count to a fractional budget and spawns its whole part, up to a cap. Each particle is
 * scattered around the camera in one of three distance bands, shifted by a time-based gust.
 * Columns and heights come from SnowWeatherSampler, and ImprovedSnowfallParticles must already
 * hold the particle type, or improvedSnowflake() throws.
 */
package dev.d3v_c.improvedsnowfall.client.weather;

import dev.d3v_c.improvedsnowfall.api.SnowfallAPI;
import dev.d3v_c.improvedsnowfall.client.config.ImprovedSnowfallConfig;
import dev.d3v_c.improvedsnowfall.registry.ImprovedSnowfallParticles;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4066;
import net.minecraft.class_5819;
import net.minecraft.class_638;

/**
 * Owns client-side particle pacing so all loaders get the same local snowfall behavior.
 */
public final class SnowfallClientController {
    /**
     * Fractional particle count carried between ticks and clamped to the per-tick cap; most gating
     * failures reset it so stale fractions do not burst later.
     */
    private static double particleBudget;

    private SnowfallClientController() {
    }

    /**
     * Emits snow particles using a local two-dimensional spawn region and weather gating.
     */
    public static void tick(class_310 minecraft) {
        // Returns without clearing the budget, unlike the later gates.
        if (minecraft == null || minecraft.method_1493()) {
            return;
        }
        class_638 level = minecraft.field_1687;
        if (level == null || minecraft.field_1724 == null) {
            particleBudget = 0.0D;
            return;
        }

        ImprovedSnowfallConfig config = ImprovedSnowfallConfig.get();
        config.ensureLoaded();
        if (!config.enabled() || !SnowfallAPI.isSystemEnabled()) {
            particleBudget = 0.0D;
            return;
        }

        float rainLevel = level.method_8430(1.0F);
        if (rainLevel <= 0.05F) {
            particleBudget = 0.0D;
            return;
        }

        class_243 cameraPos = minecraft.field_1724.method_33571();
        class_2338 cameraBlock = new class_2338(
                class_3532.method_15357(cameraPos.field_1352),
                class_3532.method_15357(cameraPos.field_1351 + 0.5D),
                class_3532.method_15357(cameraPos.field_1350)
        );
        SnowWeatherSampler sampler = new SnowWeatherSampler(level);
        if (!sampler.isSnowingAt(cameraBlock.method_10084())) {
            particleBudget = 0.0D;
            return;
        }

        double particleScale = getParticleScale(minecraft.field_1690.method_42475().method_41753());
        // For example, 40 per tick times density 1.5 gives a cap of 60; the floor of 1 keeps a
        // tiny product from rounding to zero.
        int particleCap = Math.max(1, (int) Math.round(config.maxParticlesPerTick() * config.densityMultiplier()));
        // Oscillates between 0.70 and 1.06 (0.88 plus or minus 0.18).
        double weatherPulse = 0.88D + 0.18D * Math.sin(level.method_75260() * 0.035D + 1.4D);
        // With intensity 1, rain 1, pulse 1, scale 1 and density 1 this is 29 per tick; at scale
        // 0.25 it is 7.25, and the quarter accumulates into an extra particle every fourth tick.
        double desiredParticles = (9.0D + 20.0D * config.intensity() * rainLevel * weatherPulse)
                * particleScale
                * config.densityMultiplier();
        particleBudget = Math.min(particleCap, particleBudget + desiredParticles);
        // Floors the budget, so 7.25 spawns 7 and keeps 0.25.
        int spawnCount = Math.min(particleCap, class_3532.method_15357(particleBudget));
        if (spawnCount <= 0) {
            return;
        }
        // Deducted before the loop, so samples rejected by the column check still use up budget.
        particleBudget -= spawnCount;

        class_5819 random = level.method_8409();
        double radius = config.spawnRadius();
        class_243 playerMotion = minecraft.field_1724.method_18798();
        double gustTime = level.method_75260() * 0.028D;
        double gustX = Math.sin(gustTime) * 1.4D;
        double gustZ = Math.cos(gustTime * 0.81D + 0.9D) * 1.2D;
        for (int i = 0; i < spawnCount; i++) {
            double angle = random.method_43058() * ((float) Math.PI * 2.0F);
            double bandRoll = random.method_43058();
            double bandDistance;
            // About 55% land at 0.12 to 0.40 of the radius, 33% at 0.32 to 0.66 and 12% at 0.68 to
            // 0.96, before wind and jitter offsets.
            if (bandRoll < 0.55D) {
                bandDistance = radius * (0.12D + random.method_43058() * 0.28D);
            } else if (bandRoll < 0.88D) {
                bandDistance = radius * (0.32D + random.method_43058() * 0.34D);
            } else {
                bandDistance = radius * (0.68D + random.method_43058() * 0.28D);
            }
            // Added to x and subtracted from z, so the jitter shifts points along one diagonal.
            double laneJitter = (random.method_43058() - 0.5D) * 1.35D;
            double windOffsetX = gustX * (0.35D + random.method_43058() * 0.55D);
            double windOffsetZ = gustZ * (0.35D + random.method_43058() * 0.55D);
            double x = cameraPos.field_1352 + Math.cos(angle) * bandDistance + windOffsetX + laneJitter;
            double z = cameraPos.field_1350 + Math.sin(angle) * bandDistance + windOffsetZ - laneJitter;
            int blockX = class_3532.method_15357(x);
            int blockZ = class_3532.method_15357(z);
            // Rejected samples are skipped, not retried, so fewer than spawnCount particles may
            // appear.
            if (!sampler.canSpawnInColumn(blockX, blockZ, cameraPos.field_1351)) {
                continue;
            }
            // The extra term spreads spawn height by up to 0.375 blocks either way.
            double y = sampler.spawnYForColumn(blockX, blockZ, cameraPos.field_1351, config.spawnHeight(), random.method_43058())
                    + (random.method_43058() - 0.5D) * 0.75D;
            double driftStrength = 0.0005D + random.method_43058() * 0.0018D;
            // Horizontal velocity combines a small gust bias, outward drift along the spawn angle
            // and 1.2% of player motion; vertical speed is passed as zero.
            double xSpeed = gustX * 0.0007D + Math.cos(angle) * driftStrength * 0.45D + playerMotion.field_1352 * 0.012D;
            double zSpeed = gustZ * 0.0007D + Math.sin(angle) * driftStrength * 0.45D + playerMotion.field_1350 * 0.012D;
            level.method_8406(ImprovedSnowfallParticles.improvedSnowflake(), x, y, z, xSpeed, 0.0D, zSpeed);
        }
    }

    /**
     * Maps each of the three particle settings to a multiplier: full, 0.55 or 0.25.
     */
    private static double getParticleScale(class_4066 particleStatus) {
        return switch (particleStatus) {
            case field_18197 -> 1.0D;
            case field_18198 -> 0.55D;
            case field_18199 -> 0.25D;
        };
    }
}
