// Stand-in for Minecraft's GameRenderer: the camera, and the first-person hand pass.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();
    /** How many times the hand was drawn. */
    public int handRenders;

    /** getCamera */
    public class_4184 method_19418() {
        return camera;
    }

    /** renderHand */
    private void method_3172(class_4587 matrices, class_4184 camera, float tickDelta) {
        handRenders++;
    }
}
