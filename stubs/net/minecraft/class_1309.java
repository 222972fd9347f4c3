// Stand-in for Minecraft's LivingEntity: its status effects and its hand swing.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public float lastHandSwingProgress, handSwingProgress;

    public class_1309(String name, float height, double x, double y, double z) {
        super(name, height, x, y, z);
    }

    /** getStatusEffects */
    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** hasStatusEffect */
    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        return effects.put(effect.method_5579(), effect) == null;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_1291 effect) {
        return effects.remove(effect) != null;
    }

    /** getHandSwingProgress */
    public float method_6055(float tickDelta) {
        // Minecraft adds 1 to a negative step and this stub does not, so going from 0.9 to 0.1 at
        // delta 0.5 gives 0.5, not 1.0.
        return lastHandSwingProgress + (handSwingProgress - lastHandSwingProgress) * tickDelta;
    }
}
