package xyz.lornevel.astolfoclient.client.effects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

/**
 * One arrow marker above an attacked entity, aged from its creation time.
 */
@Environment(EnvType.CLIENT)
public class ArrowEspEffect {

    public final class_1297 target;
    public final long creationTime;

    public ArrowEspEffect(class_1297 target) {
        this.target = target;
        this.creationTime = System.currentTimeMillis();
    }
}
