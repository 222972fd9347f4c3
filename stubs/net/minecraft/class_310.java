// Stand-in for Minecraft's MinecraftClient: holds the window, player, HUD, open screen and
// renderers, and runs a tick or a frame when the stand-in game asks, firing Fabric API's events
// where the game would.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;

    private final class_1041 window;
    private final class_4599 bufferBuilders = new class_4599();
    private final class_9779 tickCounter = new class_9779();
    private final Deque<Long> frameTimes = new ArrayDeque<>();
    public final class_329 field_1705 = new class_329(); // inGameHud
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_757 field_1773 = new class_757(); // gameRenderer
    public final class_1937 field_1687 = new class_1937(); // world
    public final class_636 field_1761 = new class_636(this); // interactionManager
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getBufferBuilders */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getCurrentFps: the frames drawn in the last second. */
    public int method_47599() {
        return frameTimes.size();
    }

    /** setScreen: opens a screen at the window's scaled size, or closes it with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws one frame: the world, the HUD, then the open screen. */
    public void renderFrame(int mouseX, int mouseY) {
        long now = System.currentTimeMillis();
        frameTimes.addLast(now);
        while (frameTimes.peekFirst() <= now - 1000) {
            frameTimes.removeFirst();
        }
        bufferBuilders.method_23000().drawn.clear();
        class_4587 worldMatrices = new class_4587();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            public class_4587 matrixStack() { return worldMatrices; }
            public class_4184 camera() { return field_1773.method_19418(); }
            public class_9779 tickCounter() { return tickCounter; }
        });
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, tickCounter.method_60637(false));
        }
    }
}
