// Stand-in for the MRE renderer's QuadRadiusState: the corner radii of a shape.
package dev.sxmurxy.mre.builders.states;

public record QuadRadiusState(float radius1, float radius2, float radius3, float radius4) {
    public QuadRadiusState(float radius) {
        this(radius, radius, radius, radius);
    }
}
