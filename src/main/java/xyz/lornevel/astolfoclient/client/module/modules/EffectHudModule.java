/*
 * Registers a module named EffectHud in the RENDER category, adding nothing beyond what the Module
 * base provides.
 */
package xyz.lornevel.astolfoclient.client.module.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class EffectHudModule extends Module {

    public EffectHudModule() {
        super("EffectHud", Module.Category.RENDER);
    }
}
