// Stand-in for the MRE 2D renderer's Builder: draws nothing, but records each shape and text it is
// asked to draw (kind, text, position after the matrix, size, colour) in DRAWN, for a run to print
// and a test to read.
package dev.sxmurxy.mre.builders;

import dev.sxmurxy.mre.builders.states.QuadColorState;
import dev.sxmurxy.mre.builders.states.QuadRadiusState;
import dev.sxmurxy.mre.builders.states.SizeState;
import dev.sxmurxy.mre.msdf.MsdfFont;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class Builder {
    public record Drawn(String kind, String text, float x, float y, float width, float height, Color color) {}

    public static final List<Drawn> DRAWN = new ArrayList<>();

    private final String kind;
    private String text;
    private float width, height;
    private Color color;

    private Builder(String kind) {
        this.kind = kind;
    }

    public static Builder rectangle() { return new Builder("rectangle"); }
    public static Builder border() { return new Builder("border"); }
    public static Builder blur() { return new Builder("blur"); }
    public static Builder text() { return new Builder("text"); }

    public Builder size(SizeState size) {
        this.width = size.width();
        this.height = size.height();
        return this;
    }

    /** A text's size is its height. */
    public Builder size(float size) {
        this.height = size;
        return this;
    }

    public Builder color(QuadColorState color) {
        this.color = color.color1();
        return this;
    }

    public Builder color(Color color) {
        this.color = color;
        return this;
    }

    public Builder text(String text) {
        this.text = text;
        return this;
    }

    // Shape details that change how a real renderer draws, not what or where.
    public Builder radius(QuadRadiusState radius) { return this; }
    public Builder smoothness(float smoothness) { return this; }
    public Builder smoothness(float inner, float outer) { return this; }
    public Builder thickness(float thickness) { return this; }
    public Builder blurRadius(float blurRadius) { return this; }
    public Builder font(MsdfFont font) { return this; }

    public Builder build() {
        return this;
    }

    public void render(Matrix4f matrix, float x, float y) {
        Vector3f position = matrix.transformPosition(x, y, 0, new Vector3f());
        DRAWN.add(new Drawn(kind, text, position.x, position.y, width, height, color));
    }
}
