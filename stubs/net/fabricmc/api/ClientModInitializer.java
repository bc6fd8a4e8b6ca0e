package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint: the loader calls it on the class that
 * fabric.mod.json names under entrypoints.client.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
