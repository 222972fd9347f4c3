// Stand-in for the MRE renderer's QuadColorState: the colours of a shape's four corners.
package dev.sxmurxy.mre.builders.states;

import java.awt.Color;

public record QuadColorState(Color color1, Color color2, Color color3, Color color4) {
    public QuadColorState(Color color) {
        this(color, color, color, color);
    }
}
