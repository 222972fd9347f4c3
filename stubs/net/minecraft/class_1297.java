// Stand-in for Minecraft's Entity: a name, an id, a position with the last tick's, and a height.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_2561 name;
    private final UUID uuid = UUID.randomUUID();
    private final float height;
    private double x, y, z;
    public double field_6038, field_5971, field_5989; // the last tick's x, y, z

    public class_1297(String name, float height, double x, double y, double z) {
        this.name = class_2561.method_43470(name);
        this.height = height;
        setPosition(x, y, z);
        this.field_6038 = x;
        this.field_5971 = y;
        this.field_5989 = z;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getName */
    public class_2561 method_5477() { return name; }
    /** getUuid */
    public UUID method_5667() { return uuid; }
    /** getHeight */
    public float method_17682() { return height; }
    /** getX */
    public double method_23317() { return x; }
    /** getY */
    public double method_23318() { return y; }
    /** getZ */
    public double method_23321() { return z; }
}
