// Stand-in for Minecraft's DrawContext: its matrix stack and its scissor stack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    public final Deque<int[]> scissors = new ArrayDeque<>();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissors.push(new int[] {x1, y1, x2, y2});
    }

    /** disableScissor */
    public void method_44380() {
        scissors.pop();
    }
}
