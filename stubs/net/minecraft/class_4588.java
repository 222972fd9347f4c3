// Stand-in for Minecraft's VertexConsumer: draws nothing, records each vertex's position (after
// the matrix) and colour as {x, y, z, r, g, b, a}.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public final List<float[]> vertices = new ArrayList<>();

    /** vertex */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] {position.x, position.y, position.z, 1, 1, 1, 1});
        return this;
    }

    /** color */
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = red;
        vertex[4] = green;
        vertex[5] = blue;
        vertex[6] = alpha;
        return this;
    }

    // Texture, light and normal change how a real renderer shades a vertex, not where it is.
    /** texture */
    public class_4588 method_22913(float u, float v) { return this; }
    /** light */
    public class_4588 method_60803(int light) { return this; }
    /** normal */
    public class_4588 method_22914(float x, float y, float z) { return this; }
}
