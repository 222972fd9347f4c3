// Stand-in for Minecraft's InputUtil over GLFW's key state: the keys held down in each window.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class class_3675 {
    private static final Map<Long, Set<Integer>> HELD = new HashMap<>();

    private class_3675() {}

    /** The keys held in the window with this handle; the game adds and removes them. */
    public static Set<Integer> heldKeys(long handle) {
        return HELD.computeIfAbsent(handle, key -> new HashSet<>());
    }

    /** isKeyPressed */
    public static boolean method_15987(long handle, int keyCode) {
        return heldKeys(handle).contains(keyCode);
    }
}
