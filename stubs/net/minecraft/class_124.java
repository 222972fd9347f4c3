// Stand-in for Minecraft's Formatting: each colour prints as its section-sign code.
package net.minecraft;

public enum class_124 {
    field_1065('6'), // GOLD
    field_1080('7'), // GRAY
    field_1060('a'), // GREEN
    field_1075('b'), // AQUA
    field_1061('c'); // RED

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
