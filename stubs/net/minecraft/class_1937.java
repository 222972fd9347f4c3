// Stand-in for Minecraft's World: the entities in it besides the player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
}
