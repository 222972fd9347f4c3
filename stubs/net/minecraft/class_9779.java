// Stand-in for Minecraft's RenderTickCounter: how far the frame lies between two ticks.
package net.minecraft;

public class class_9779 {
    public float tickDelta = 1.0f;

    /** getTickDelta */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
