/*
 * Simulates one client-side snowflake particle in two phases. While falling, each tick builds a
 * velocity from configured wind, per-flake sway, swirl, turbulence and decaying spawn drift,
 * passes it through SnowfallAPI for wind resolution and behavior hooks, then adds a push from the
 * local player. The tick's movement segment is cast against blocks and the player's box, and the
 * nearer hit starts the attached phase. While attached, the flake sticks to the block point or
 * rides along with the player, holds, fades, and is removed. The constructor's random profile
 * fixes size, opacity, fall speed and oscillation amplitudes for the flake's whole life.
 */
package dev.d3v_c.improvedsnowfall.client.particle;

import dev.d3v_c.improvedsnowfall.api.SnowBehaviorContext;
import dev.d3v_c.improvedsnowfall.api.SnowParticleMotionState;
import dev.d3v_c.improvedsnowfall.api.SnowfallAPI;
import dev.d3v_c.improvedsnowfall.client.config.ImprovedSnowfallConfig;

import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_3940;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public final class ImprovedSnowflakeParticle extends class_3940
{
	/**
	 * A block impact point is pushed this far along the hit face's normal, so the stuck flake sits
	 * just off the surface instead of inside it.
	 */
	private static final double BLOCK_ATTACHMENT_OFFSET = 0.003D;
	private final float baseAlpha;
	private final float baseQuadSize;
	private final double baseFallSpeed;
	private final double fallSpeedVariance;
	private final double driftAmplitude;
	private final double swirlAmplitude;
	private final double turbulenceAmplitude;
	private final double turbulenceFrequency;
	private final double windPhase;
	private final double swirlPhase;
	private final double turbulencePhase;
	private final double spawnDriftX;
	private final double spawnDriftZ;
	private final float rollVelocity;
	/**
	 * While attached, exactly one of attachedPosition and attachedPlayer is non-null, because
	 * beginAttachment sets one and clears the other. Both null means the flake is still falling,
	 * which is the test method_3070 branches on.
	 */
	private class_243 attachedPosition;
	/**
	 * Impact point minus the player's method_73189 vector; each tick tickAttachment adds it back
	 * to the player's coordinates so the flake moves with them.
	 */
	private class_243 attachedPlayerOffset;
	private class_1657 attachedPlayer;
	/**
	 * Stays null for player impacts, so the roll pinning in tickAttachment only happens after a
	 * block hit.
	 */
	private class_2350 attachedBlockFace;
	private int attachmentAge;
	private int attachmentHoldTicks;
	private int attachmentFadeTicks;
	/**
	 * Hold plus fade ticks; the flake is removed once attachmentAge goes past this.
	 */
	private int attachmentLifetime;
	private float attachmentAlpha;
	private float attachmentQuadSize;

	private ImprovedSnowflakeParticle(class_638 level, double x, double y, double z,
		double xSpeed, double zSpeed, class_4002 sprites)
	{
		super(level, x, y, z, sprites.method_74304());

		// Used here as the span over which ageProgress rises to 1 in method_3070.
		this.field_3847 = 80 + this.field_3840.method_43048(60);

		// Below 0.7 gives fine snow, below 0.94 clustered flakes, anything else heavy flakes. Each
		// branch assigns every final motion field, which Java requires.
		float profile = this.field_3840.method_43057();
		
		if(profile < 0.7F)
		{
			// Fine snow: small and subtle.
			this.field_17867 = 0.02F + this.field_3840.method_43057() * 0.018F;
			this.baseAlpha = 0.26F + this.field_3840.method_43057() * 0.1F;
			this.baseFallSpeed = 0.014D + this.field_3840.method_43058() * 0.006D;
			this.fallSpeedVariance = 0.0015D + this.field_3840.method_43058() * 0.002D;
			this.driftAmplitude = 0.0018D + this.field_3840.method_43058() * 0.0028D;
			this.swirlAmplitude = 0.0008D + this.field_3840.method_43058() * 0.0016D;
			this.turbulenceAmplitude = 0.0007D + this.field_3840.method_43058() * 0.0014D;
			
		}else if(profile < 0.94F)
		{
			// Clustered flakes: midsize and steady.
			this.field_17867 = 0.036F + this.field_3840.method_43057() * 0.024F;
			this.baseAlpha = 0.3F + this.field_3840.method_43057() * 0.12F;
			this.baseFallSpeed = 0.010D + this.field_3840.method_43058() * 0.006D;
			this.fallSpeedVariance = 0.0018D + this.field_3840.method_43058() * 0.0024D;
			this.driftAmplitude = 0.0024D + this.field_3840.method_43058() * 0.0032D;
			this.swirlAmplitude = 0.0012D + this.field_3840.method_43058() * 0.0018D;
			this.turbulenceAmplitude = 0.0010D + this.field_3840.method_43058() * 0.0018D;
			
		}else
		{
			// Heavy flakes: slightly larger, steadier, and wider drifting.
			this.field_17867 = 0.05F + this.field_3840.method_43057() * 0.026F;
			this.baseAlpha = 0.24F + this.field_3840.method_43057() * 0.1F;
			this.baseFallSpeed = 0.008D + this.field_3840.method_43058() * 0.005D;
			this.fallSpeedVariance = 0.0014D + this.field_3840.method_43058() * 0.002D;
			this.driftAmplitude = 0.0032D + this.field_3840.method_43058() * 0.0038D;
			this.swirlAmplitude = 0.0014D + this.field_3840.method_43058() * 0.0020D;
			this.turbulenceAmplitude = 0.0012D + this.field_3840.method_43058() * 0.0020D;
		}

		// The rolled size and alpha are kept as baselines because attachment overwrites
		// field_17867 and field_62636, and the falling branch restores them every tick.
		this.baseQuadSize = this.field_17867;
		this.field_62636 = this.baseAlpha;
		// Scaling each draw by 2π gives each flake its own starting point in its wind, swirl and
		// turbulence cycles, so neighbouring flakes do not sway in step.
		this.windPhase = this.field_3840.method_43058() * ((float)Math.PI * 2F);
		this.swirlPhase = this.field_3840.method_43058() * ((float)Math.PI * 2F);
		this.turbulencePhase = this.field_3840.method_43058() * ((float)Math.PI * 2F);
		this.turbulenceFrequency = 0.10D + this.field_3840.method_43058() * 0.08D;
		
		// Only the horizontal spawn speeds are kept. They keep feeding the velocity every tick,
		// scaled down by carriedDriftScale.
		this.spawnDriftX = xSpeed;
		this.spawnDriftZ = zSpeed;
		// Both roll fields start equal, matching the copy that method_3070 makes before adding
		// roll each tick.
		this.field_62637 = this.field_3840.method_43057() * ((float)Math.PI * 2F);
		this.field_62638 = this.field_62637;
		// Centred on zero so flakes spin either way; a draw of 0.8 gives (0.8 - 0.5) * 0.03 =
		// 0.009 per tick.
		this.rollVelocity = (this.field_3840.method_43057() - 0.5F) * 0.03F;

		this.field_3862 = false;
		this.field_28786 = 0.995F;
		this.field_3844 = 0.0F;
		this.method_74307(sprites.method_18139(this.field_3840));
	}

	@Override
	protected class_3940.class_11941 method_74255()
	{
		return class_3940.class_11941.field_62641;
	}

	@Override
	public void method_3070()
	{
		// These copies happen before either branch moves the flake, so the attached branch gets
		// them too.
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;
		this.field_62638 = this.field_62637;
		this.field_3866++;

		if(this.attachedPosition == null && this.attachedPlayer == null)
		{
			// Age alone never ends a falling flake, so one below the world's bottom, with nothing
			// left to land on (the void, an unloaded area), is removed here.
			if(this.field_3854 < this.field_3851.method_31607())
			{
				this.method_3085();
				return;
			}

			// ensureLoaded runs on every tick before any config value is read.
			ImprovedSnowfallConfig config = ImprovedSnowfallConfig.get();
			config.ensureLoaded();

			// For example, 50 ticks into a span of 100 gives 0.5. Past the span it stays at 1, so
			// later drift stops changing with age.
			float ageProgress = Math.min(1.0F, (float)this.field_3866 / this.field_3847);
			// The world-time term is shared by all flakes, and windPhase offsets it per flake, so
			// gusts vary without being identical.
			double worldWind = Math.sin(this.field_3851.method_75260() * 0.025D + this.windPhase)
				* config.windVariationStrength();
			double baseWind = config.baseWindStrength() + worldWind;
			SnowBehaviorContext context = new SnowBehaviorContext(
				this.field_3851, this.field_3874, this.field_3854, this.field_3871,
				this.field_3866, this.field_3847, ageProgress);
			// Behaviors registered with SnowfallAPI may replace the base wind, which is why the
			// context carries position and age.
			double ambientWind = SnowfallAPI.resolveWind(baseWind, context);
			double waveTime = this.field_3866 * 0.08D + this.windPhase;
			double swayX = Math.sin(waveTime) * this.driftAmplitude;
			double swayZ = Math.cos(waveTime * 0.82D + this.windPhase) * this.driftAmplitude;
			double swirlX = Math.cos(this.field_3866 * 0.16D + this.swirlPhase) * this.swirlAmplitude * config.swirlStrength();
			double swirlZ = Math.sin(this.field_3866 * 0.18D + this.swirlPhase) * this.swirlAmplitude * config.swirlStrength();
			double turbulenceTime = this.field_3866 * this.turbulenceFrequency + this.turbulencePhase;
			double turbulenceX = Math.sin(turbulenceTime) * this.turbulenceAmplitude;
			double turbulenceZ = Math.cos(turbulenceTime * 0.83D + this.turbulencePhase) * this.turbulenceAmplitude;
			// Drift falls from 0.92 to 0.64 of the spawn speed, never to zero. A spawn drift of
			// 0.01 contributes 0.0092 at first and 0.0064 at full age.
			double carriedDriftScale = 0.92D - ageProgress * 0.28D;
			double carriedDriftX = this.spawnDriftX * carriedDriftScale;
			double carriedDriftZ = this.spawnDriftZ * carriedDriftScale;
			// With base 0.014 and variance 0.002, the two waves keep the speed within 0.014 ±
			// 0.0027.
			double fallSpeed = this.baseFallSpeed
				+ Math.sin(this.field_3866 * 0.09D + this.windPhase) * this.fallSpeedVariance
				+ Math.cos(this.field_3866 * 0.05D + this.turbulencePhase) * this.fallSpeedVariance * 0.35D;

			// Fall speed is negated for the vertical component. Roll speed is included so
			// behaviors can change the spin too.
			SnowParticleMotionState motionState = new SnowParticleMotionState(
				ambientWind + swayX + swirlX + turbulenceX + carriedDriftX,
				-fallSpeed,
				swayZ + swirlZ + turbulenceZ + carriedDriftZ,
				this.rollVelocity);
			// Behaviors change motionState in place, so the velocity is read back only afterwards.
			SnowfallAPI.applyBehaviors(motionState, context);

			this.field_3852 = motionState.velocityX();
			this.field_3869 = motionState.velocityY();
			this.field_3850 = motionState.velocityZ();

			// The player push is added after the behaviors, so no behavior can cancel it.
			this.applyPlayerInteraction();

			this.field_62637 += motionState.rollSpeed();
			this.field_62636 = this.baseAlpha;
			this.field_17867 = this.baseQuadSize;

			// The segment is tested before moving, so a flake that would pass through a surface or
			// the player this tick stops at the contact point.
			class_243 current = new class_243(this.field_3874, this.field_3854, this.field_3871);
			class_243 target = current.method_1031(this.field_3852, this.field_3869, this.field_3850);
			Impact impact = this.findImpact(current, target);

			if(impact != null)
			{
				// Returning skips method_3069; beginAttachment has already placed the flake at the
				// impact point.
				this.beginAttachment(impact);
				return;
			}

			this.method_3069(this.field_3852, this.field_3869, this.field_3850);
		}else
		{
			this.tickAttachment();
		}
	}

	/**
	 * Zeroes velocity each tick so nothing moves the flake except the explicit position set below.
	 */
	private void tickAttachment()
	{
		this.field_3852 = 0.0D;
		this.field_3869 = 0.0D;
		this.field_3850 = 0.0D;
		this.attachmentAge++;

		if(this.attachedPlayer != null)
		{
			// A removed player takes the flake with it, since there is nothing left to follow.
			if(this.attachedPlayer.method_31481())
			{
				this.method_3085();
				return;
			}

			class_243 playerBase = new class_243(
				this.attachedPlayer.method_23317(),
				this.attachedPlayer.method_23318(),
				this.attachedPlayer.method_23321());
			class_243 nextPosition = playerBase.method_1019(this.attachedPlayerOffset);
			this.method_3063(nextPosition.field_1352, nextPosition.field_1351, nextPosition.field_1350);
		}else
		{
			this.method_3063(this.attachedPosition.field_1352, this.attachedPosition.field_1351, this.attachedPosition.field_1350);
		}

		// Example: hold 40, fade 30, age 55 gives progress (55 - 40) / 30 = 0.5. Alpha then halves
		// and size drops to 94%, and removal comes after age 70.
		float fadeProgress = this.attachmentAge <= this.attachmentHoldTicks
			? 0.0F
			: Math.min(1.0F, (this.attachmentAge - this.attachmentHoldTicks) / (float)this.attachmentFadeTicks);
		this.field_62636 = Math.max(0.0F, this.attachmentAlpha * (1.0F - fadeProgress));
		this.field_17867 = this.attachmentQuadSize * (1.0F - fadeProgress * 0.12F);

		// On this face both roll fields are pinned to zero every tick, so the flake lies
		// unrotated.
		if(this.attachedBlockFace == class_2350.field_11036)
		{
			this.field_62637 = 0.0F;
			this.field_62638 = 0.0F;
		}

		if(this.attachmentAge > this.attachmentLifetime)
			this.method_3085();
	}

	private Impact findImpact(class_243 current, class_243 target)
	{
		// Both checks always run. On a tie in squared distance the block hit wins.
		Impact blockImpact = this.findBlockImpact(current, target);
		Impact playerImpact = this.findPlayerImpact(current, target);

		if(blockImpact == null)
			return playerImpact;

		if(playerImpact == null)
			return blockImpact;

		double blockDistance = current.method_1025(blockImpact.position());
		double playerDistance = current.method_1025(playerImpact.position());

		return playerDistance < blockDistance ? playerImpact : blockImpact;
	}

	private Impact findBlockImpact(class_243 current, class_243 target)
	{
		class_3965 hitResult = this.field_3851.method_17742(new class_3959(
			current,
			target,
			class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348,
			class_3726.method_16194()));

		// A miss returns null, so findImpact falls back to the player result.
		if(hitResult.method_17783() == class_239.class_240.field_1333)
			return null;

		class_243 normal = new class_243(
			hitResult.method_17780().method_10148(),
			hitResult.method_17780().method_10164(),
			hitResult.method_17780().method_10165()).method_1021(BLOCK_ATTACHMENT_OFFSET);

		return new Impact(hitResult.method_17784().method_1019(normal), null, hitResult.method_17780());
	}

	private Impact findPlayerImpact(class_243 current, class_243 target)
	{
		// Only the local player is tested; other entities never catch flakes.
		class_1657 player = class_310.method_1551().field_1724;

		if(player == null || player.method_7325())
			return null;

		// The box is inflated by 0.03 so flakes that graze the player still stick.
		class_238 playerBounds = player.method_5829().method_1014(0.03D);

		return playerBounds.method_992(current, target)
			.map(hitPosition -> new Impact(hitPosition, player, null))
			.orElse(null);
	}

	private void beginAttachment(Impact impact)
	{
		this.attachmentAge = 0;
		// Player hits hold and fade for shorter base times (16 and 18 ticks) than block hits (34
		// and 26), so flakes on the moving player clear sooner.
		this.attachmentHoldTicks = impact.player() != null
			? 16 + this.field_3840.method_43048(12)
			: 34 + this.field_3840.method_43048(22);
		this.attachmentFadeTicks = impact.player() != null
			? 18 + this.field_3840.method_43048(10)
			: 26 + this.field_3840.method_43048(14);
		this.attachmentLifetime = this.attachmentHoldTicks + this.attachmentFadeTicks;
		// Landed flakes become brighter; a base alpha of 0.3 becomes 0.54. The sum is capped at
		// 0.72.
		this.attachmentAlpha = Math.min(0.72F, this.baseAlpha + 0.24F);
		// Flakes grow 8% on the player and 15% on a block.
		this.attachmentQuadSize = this.baseQuadSize * (impact.player() != null ? 1.08F : 1.15F);

		this.field_3852 = 0.0D;
		this.field_3869 = 0.0D;
		this.field_3850 = 0.0D;
		this.attachedBlockFace = impact.blockFace();

		if(impact.player() != null)
		{
			this.attachedPlayer = impact.player();
			this.attachedPlayerOffset = impact.position().method_1020(this.attachedPlayer.method_73189());
			this.attachedPosition = null;
		}else
		{
			this.attachedPlayer = null;
			this.attachedPlayerOffset = null;
			this.attachedPosition = impact.position();
		}

		this.method_3063(impact.position().field_1352, impact.position().field_1351, impact.position().field_1350);
		this.field_62636 = this.attachmentAlpha;
		this.field_17867 = this.attachmentQuadSize;
	}

	/**
	 * Pushes falling flakes within 1.5 blocks of a point at 55% of the player's height, both
	 * outward and along the player's movement.
	 */
	private void applyPlayerInteraction()
	{
		class_1657 player = class_310.method_1551().field_1724;

		if(player == null)
			return;

		double playerCenterY = player.method_23318() + player.method_17682() * 0.55D;
		class_243 particlePos = new class_243(this.field_3874, this.field_3854, this.field_3871);
		class_243 playerPos = new class_243(player.method_23317(), playerCenterY, player.method_23321());
		class_243 offset = particlePos.method_1020(playerPos);
		double distanceSqr = offset.method_1027();

		// 2.25 is 1.5 squared. Near-zero distances are skipped because the outward direction
		// divides by the distance.
		if(distanceSqr < 0.0001D || distanceSqr > 2.25D)
			return;

		double distance = Math.sqrt(distanceSqr);
		// Example: at distance 0.75 the influence is 0.5, so the outward push is 0.005 per tick
		// and the player's motion is passed on at 0.07 of its value.
		double influence = (1.5D - distance) / 1.5D;
		class_243 away = offset.method_1021(1.0D / distance);
		class_243 playerMotion = player.method_18798();

		this.field_3852 += away.field_1352 * 0.010D * influence
			+ playerMotion.field_1352 * 0.14D * influence;
		// Only upward player motion lifts flakes; falling or standing adds nothing vertically.
		this.field_3869 += Math.max(0.0D, playerMotion.field_1351) * 0.04D * influence;
		this.field_3850 += away.field_1350 * 0.010D * influence
			+ playerMotion.field_1350 * 0.14D * influence;
	}

	private record Impact(class_243 position, class_1657 player, class_2350 blockFace)
	{
	}

	/**
	 * Builds flakes from the sprite set given at construction. The vertical speed and the random
	 * argument passed to method_3090 are not used.
	 */
	public static final class Provider implements class_707<class_2400>
	{
		private final class_4002 sprites;

		public Provider(class_4002 sprites)
		{
			this.sprites = sprites;
		}

		@Override
		public class_703 method_3090(class_2400 type, class_638 level,
			double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_5819 random)
		{
			return new ImprovedSnowflakeParticle(level, x, y, z, xSpeed, zSpeed, this.sprites);
		}
	}
}
