/*
 * A bindable toggle named TargetESP in the RENDER category, with no behaviour beyond Module's.
 */
package xyz.lornevel.astolfoclient.client.module.modules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class TargetEspModule extends Module {

    public TargetEspModule() {
        super("TargetESP", Module.Category.RENDER);
    }
}
