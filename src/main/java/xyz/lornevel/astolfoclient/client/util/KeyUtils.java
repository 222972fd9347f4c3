/*
 * Builds two lookup maps once, in a static block, from fixed name and code pairs. Letters and
 * digits use their character values ('G' is 71), F1 to F12 run from 290 to 301, and the rest are
 * listed singly. add writes both directions, so each name maps to one code and that code back to
 * the name.
 */
package xyz.lornevel.astolfoclient.client.util;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Converts between upper-case key names and GLFW key codes.
 */
@Environment(EnvType.CLIENT)
public class KeyUtils {

    private static final Map<String, Integer> CODES = new HashMap<>();
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        for (char c = 'A'; c <= 'Z'; c++) add(String.valueOf(c), c);
        for (char c = '0'; c <= '9'; c++) add(String.valueOf(c), c);
        for (int i = 1; i <= 12; i++) add("F" + i, 289 + i);
        add("SPACE", 32);
        add("ENTER", 257);
        add("TAB", 258);
        add("INSERT", 260);
        add("DELETE", 261);
        add("RIGHT", 262);
        add("LEFT", 263);
        add("DOWN", 264);
        add("UP", 265);
        add("PAGEUP", 266);
        add("PAGEDOWN", 267);
        add("HOME", 268);
        add("END", 269);
        add("LSHIFT", 340);
        add("LCONTROL", 341);
        add("LALT", 342);
        add("RSHIFT", 344);
        add("RCONTROL", 345);
        add("RALT", 346);
    }

    /**
     * A repeated name or code would overwrite its entry in one map only; none of the pairs above
     * repeats either.
     */
    private static void add(String name, int code) {
        CODES.put(name, code);
        NAMES.put(code, name);
    }

    /**
     * Returns -1 for a name that is not known, including one not in upper case.
     */
    public static int getKeyCode(String name) {
        return CODES.getOrDefault(name, -1);
    }

    public static String getKeyName(int code) {
        // Any code outside the table, including -1 for unbound, comes back as UNKNOWN.
        return NAMES.getOrDefault(code, "UNKNOWN");
    }
}
