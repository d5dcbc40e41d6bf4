package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type, not Fabric's code. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
