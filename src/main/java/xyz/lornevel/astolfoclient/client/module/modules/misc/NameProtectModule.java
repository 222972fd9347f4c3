/*
 * Masks the local player's name in strings while enabled, through a static helper that callers run
 * on each string.
 */
package xyz.lornevel.astolfoclient.client.module.modules.misc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class NameProtectModule extends Module {

    public static final String REPLACEMENT_NAME = "AstolfoUser";

    public NameProtectModule() {
        super("NameProtect", Module.Category.MISC);
    }

    /**
     * Replaces the local player's name in the given text with REPLACEMENT_NAME while the module is enabled.
     */
    public static String getProtectedName(String originalName) {
        // Looked up on every call, so toggling the module affects the next string with no cached
        // state.
        Module module = AstolfoclientClient.moduleManager.getModuleByName("NameProtect");
        if (module == null || !module.isEnabled()) {
            return originalName;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return originalName;
        }

        String myName = client.field_1724.method_5477().getString();

        // Matching is case-sensitive, and replace swaps every occurrence: with the name Player1,
        // "Player1 hit Player1" becomes "AstolfoUser hit AstolfoUser".
        if (originalName.contains(myName)) {
            return originalName.replace(myName, REPLACEMENT_NAME);
        }

        return originalName;
    }
}
