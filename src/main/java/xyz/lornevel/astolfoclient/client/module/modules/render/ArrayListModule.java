/*
 * Defines a module named ArrayList in the MISC category that is switched on as soon as it is
 * constructed.
 */
package xyz.lornevel.astolfoclient.client.module.modules.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class ArrayListModule extends Module {
    public ArrayListModule() {
        super("ArrayList", Module.Category.MISC);
        this.setEnabled(true);
    }
}
