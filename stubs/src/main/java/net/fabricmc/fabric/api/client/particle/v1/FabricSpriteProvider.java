package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

/** Stand-in for Fabric API's sprite provider, not Fabric's code. */
public interface FabricSpriteProvider extends class_4002 {
}
