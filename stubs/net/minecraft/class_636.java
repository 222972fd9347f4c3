// Stand-in for Minecraft's ClientPlayerInteractionManager: the player's attacks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** attackEntity: AttackEntityCallback is asked first, and an answer other than PASS stops it. */
    public void method_2918(class_1657 player, class_1297 target) {
        AttackEntityCallback.EVENT.invoker().interact(player, client.field_1687, class_1268.field_5808, target, null);
    }
}
