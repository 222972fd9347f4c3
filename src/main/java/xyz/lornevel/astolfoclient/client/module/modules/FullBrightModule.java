/*
 * Keeps the field_5925 effect on the local player while enabled: it is added on enable, added
 * again on any tick where it is missing, and removed on disable. Each step first checks that
 * client.field_1724 exists, so enabling with no player just defers the effect to the first tick
 * that has one.
 */
package xyz.lornevel.astolfoclient.client.module.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_310;

import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class FullBrightModule extends Module {
    private final class_310 client = class_310.method_1551();

    public FullBrightModule() {
        super("FullBright", Module.Category.RENDER);
    }

    @Override
    public void onEnable() {
        if (client.field_1724 != null) {
            applyEffect();
        }
    }

    @Override
    public void onDisable() {
        // Removes field_5925 whenever the player has it, whatever added it.
        if (client.field_1724 != null && client.field_1724.method_6059(class_1294.field_5925)) {
            client.field_1724.method_6016(class_1294.field_5925);
        }
    }

    @Override
    public void onTick() {
        if (isEnabled() && client.field_1724 != null) {
            if (!client.field_1724.method_6059(class_1294.field_5925)) {
                applyEffect();
            }
        }
    }

    private void applyEffect() {
        int infiniteDuration = -1;

        class_1293 nightVisionEffect = new class_1293(
            class_1294.field_5925,
            infiniteDuration,
            0,
            false,
            false,
            true
        );

        client.field_1724.method_6092(nightVisionEffect);
    }
}
