/*
 * Holds two public static class_5944 fields for rounded rectangle and border programs, both null
 * until assigned.
 */
package xyz.lornevel.astolfoclient.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5944;

@Environment(EnvType.CLIENT)
public class ShaderManager {

    public static class_5944 ROUNDED_RECT_PROGRAM = null;
    public static class_5944 ROUNDED_BORDER_PROGRAM = null;
}
