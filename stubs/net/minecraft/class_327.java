// Stand-in for Minecraft's TextRenderer: measures a string in the default font's pixel widths.
package net.minecraft;

public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += "!',.:;i|".indexOf(c) >= 0 ? 2 : "l`".indexOf(c) >= 0 ? 3 : " It[]".indexOf(c) >= 0 ? 4 : 6;
        }
        return width;
    }
}
