// Stand-in for Minecraft's RenderLayer: the layer an entity texture is drawn in.
package net.minecraft;

public record class_1921(class_2960 texture) {
    /** The translucent entity layer of a texture. */
    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921(texture);
    }
}
