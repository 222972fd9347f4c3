/*
 * Holds one particle's position and velocity, which can be reassigned, along with its creation
 * time, a random rotation from 0 to 360 and a random scale from 0.5 to 1, all fixed at
 * construction.
 */
package xyz.lornevel.astolfoclient.client.effects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class Particle {

    public class_243 position;
    public class_243 velocity;
    public final long creationTime;
    public final float rotation;
    public final float scale;

    public Particle(class_243 position, class_243 velocity) {
        this.creationTime = System.currentTimeMillis();
        this.position = position;
        this.velocity = velocity;
        this.rotation = (float) (Math.random() * 360.0);
        this.scale = (float) (0.5 + Math.random() * 0.5);
    }
}
