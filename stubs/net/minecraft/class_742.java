// Stand-in for Minecraft's AbstractClientPlayerEntity.
package net.minecraft;

/**
 * This stub's constructor takes a name and position, unlike Minecraft's, which takes a client
 * world and a game profile.
 */
public class class_742 extends class_1657 {
    public class_742(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
