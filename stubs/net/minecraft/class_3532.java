// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /** clamp */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** sqrt */
    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    /** sin */
    public static float method_15374(float value) {
        // Exact Math.sin here; Minecraft's MathHelper.sin reads a lookup table.
        return (float) Math.sin(value);
    }

    /** lerp */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
