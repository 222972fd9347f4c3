package xyz.lornevel.astolfoclient.client.effects;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

/**
 * Holds one effect per attacked entity. A new attack on the same entity starts its effect again.
 */
@Environment(EnvType.CLIENT)
public class ArrowEspManager {

    /**
     * The same lifetime that ArrowEspRenderer draws an effect for.
     */
    private static final long LIFETIME = 2000L;

    private final Map<class_1297, ArrowEspEffect> effects = new HashMap<>();

    public void addEffect(class_1297 target) {
        effects.put(target, new ArrowEspEffect(target));
    }

    /**
     * Drops the expired effects before handing out the map.
     */
    public Map<class_1297, ArrowEspEffect> getEffects() {
        long now = System.currentTimeMillis();
        effects.values().removeIf(effect -> now - effect.creationTime > LIFETIME);
        return effects;
    }
}
