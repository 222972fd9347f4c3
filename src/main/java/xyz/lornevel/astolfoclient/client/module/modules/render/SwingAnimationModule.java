/*
 * Keeps the chosen swing animation style for a RENDER-category module, starting at DEFAULT;
 * callers can set a style directly, step through all styles in declaration order, or drop back to
 * VANILLA.
 */
package xyz.lornevel.astolfoclient.client.module.modules.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class SwingAnimationModule extends Module {
   
    @Environment(EnvType.CLIENT)
    public enum AnimationStyle {
        VANILLA,
        DEFAULT,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE
    }

    private AnimationStyle currentStyle = AnimationStyle.DEFAULT;

    public SwingAnimationModule() {
        super("SwingAnimation", Module.Category.RENDER);
    }

    public AnimationStyle getCurrentStyle() {
        return currentStyle;
    }

    public void setCurrentStyle(AnimationStyle style) {
        this.currentStyle = style;
    }

    public void cycleStyle() {
        AnimationStyle[] styles = AnimationStyle.values();
        // Wraps around at the end: from FIVE, the last of seven constants, (6 + 1) % 7 gives 0, so
        // the cycle returns to VANILLA.
        int nextIndex = (currentStyle.ordinal() + 1) % styles.length;
        currentStyle = styles[nextIndex];
    }

    /**
     * Reset back to vanilla animation
     */
    public void reset() {
        this.currentStyle = AnimationStyle.VANILLA;
    }
}
