/*
 * Mutable velocity and roll speed shared by every behavior in one applyBehaviors pass. Each
 * behavior reads and writes the same instance, so later behaviors see earlier changes. Because
 * applyBehaviors returns nothing, results reach the caller only through this object.
 */
package dev.d3v_c.improvedsnowfall.api;

public final class SnowParticleMotionState {
    private double velocityX;
    private double velocityY;
    private double velocityZ;
    private float rollSpeed;

    /**
     * No validation: any value, including NaN or infinity, is stored as given.
     */
    public SnowParticleMotionState(double velocityX, double velocityY, double velocityZ, float rollSpeed) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
        this.rollSpeed = rollSpeed;
    }

    public double velocityX() {
        return velocityX;
    }

    public void setVelocityX(double velocityX) {
        this.velocityX = velocityX;
    }

    public double velocityY() {
        return velocityY;
    }

    public void setVelocityY(double velocityY) {
        this.velocityY = velocityY;
    }

    public double velocityZ() {
        return velocityZ;
    }

    public void setVelocityZ(double velocityZ) {
        this.velocityZ = velocityZ;
    }

    public float rollSpeed() {
        return rollSpeed;
    }

    public void setRollSpeed(float rollSpeed) {
        this.rollSpeed = rollSpeed;
    }
}
