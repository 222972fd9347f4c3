/*
 * Checks that KeyUtils maps upper-case key names to GLFW key codes and back, returning -1 for a
 * name it does not know.
 */
package xyz.lornevel.astolfoclient.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyUtilsTest {

    @Test
    void namesGiveGlfwCodes() {
        assertEquals(71, KeyUtils.getKeyCode("G"));
        assertEquals(53, KeyUtils.getKeyCode("5"));
        assertEquals(301, KeyUtils.getKeyCode("F12"));
        assertEquals(344, KeyUtils.getKeyCode("RSHIFT"));
        // Names are case-sensitive, and the function keys stop at F12.
        assertEquals(-1, KeyUtils.getKeyCode("g"));
        assertEquals(-1, KeyUtils.getKeyCode("F13"));
    }

    @Test
    void codesGiveTheirNamesBack() {
        for (String name : new String[] {"A", "Z", "0", "F1", "SPACE", "PAGEDOWN", "RCONTROL", "LALT"}) {
            assertEquals(name, KeyUtils.getKeyName(KeyUtils.getKeyCode(name)));
        }
    }
}
