// Stand-in for Fabric Loader's ClientModInitializer: the client entrypoint that fabric.mod.json names.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
