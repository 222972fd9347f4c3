// Stand-in for Minecraft's MatrixStack: a stack of JOML position matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(method_23760().method_23761())));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        method_23760().method_23761().translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        method_23760().method_23761().scale(x, y, z);
    }

    /** multiply */
    public void method_22907(Quaternionf rotation) {
        method_23760().method_23761().rotate(rotation);
    }

    /** Entry */
    public static final class class_4665 {
        /**
         * Only a position matrix here; Minecraft's entries also hold a normal matrix, which scale
         * and multiply update.
         */
        private final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return positionMatrix;
        }
    }
}
