// Stand-in for Minecraft's StatusEffects: the effects the mod uses.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5925 = new class_1291("night_vision");

    private class_1294() {}
}
