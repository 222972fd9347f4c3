/*
 * Calls HeldItemRendererMixin's two injection handlers by reflection, as Mixin would, and compares
 * the resulting matrix stacks with identity. The swing handler must cancel and transform for every
 * style but VANILLA. The matrix-push handler must move, turn and scale only the main hand, and
 * only while no screen is open. Both tests expect their module to be off at first, so they rely on
 * each Main.start() giving fresh state.
 */
package xyz.lornevel.astolfoclient.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule.AnimationStyle;

/**
 * Runs the two injections as Mixin calls them in HeldItemRenderer, on a renderer whose shadowed
 * methods do the game's equip offset.
 */
class HeldItemRendererMixinTest {
    /**
     * This is where the equip offset below puts the item when equipProgress is 0, since the y term
     * then drops out; the DEFAULT style is expected to end exactly here.
     */
    private static final Vector3f EQUIP_OFFSET = new Vector3f(0.56f, -0.52f, -0.72f);

    static class Renderer extends HeldItemRendererMixin {
        /**
         * Left empty so that any change to the matrix after a swing comes from the mixin handler
         * itself; an untouched identity then means the vanilla path ran.
         */
        @Override
        protected void method_3217(class_4587 matrices, class_1306 arm, float swingProgress) {}

        @Override
        protected void method_3224(class_4587 matrices, class_1306 arm, float equipProgress) {
            matrices.method_46416(EQUIP_OFFSET.x, EQUIP_OFFSET.y + equipProgress * -0.6f, EQUIP_OFFSET.z);
        }
    }

    private final Renderer renderer = new Renderer();
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = Main.start();
    }

    private CallbackInfo swing(class_4587 matrices) throws Exception {
        // getDeclaredMethod with setAccessible reaches the handler whatever its visibility; the
        // CallbackInfo is cancellable so isCancelled can show whether the handler replaced the
        // swing.
        Method inject = HeldItemRendererMixin.class.getDeclaredMethod("onApplySwingOffset", class_4587.class, class_1306.class, float.class, CallbackInfo.class);
        inject.setAccessible(true);
        CallbackInfo ci = new CallbackInfo("applySwingOffset", true);
        inject.invoke(renderer, matrices, class_1306.field_6183, 0.5f, ci);
        return ci;
    }

    private class_4587 push(class_1268 hand) throws Exception {
        Method inject = HeldItemRendererMixin.class.getDeclaredMethod("onMatrixPush", class_742.class, float.class, float.class, class_1268.class,
                float.class, class_1799.class, float.class, class_4587.class, class_4597.class, int.class, CallbackInfo.class);
        inject.setAccessible(true);
        // A fresh stack per call, returned so the caller reads only what this one injection
        // applied.
        class_4587 matrices = new class_4587();
        inject.invoke(renderer, client.field_1724, 1.0f, 0.0f, hand, 0.0f, new class_1799(), 0.0f, matrices,
                client.method_22940().method_23000(), 15728880, new CallbackInfo("renderFirstPersonItem", false));
        return matrices;
    }

    private static Matrix4f matrix(class_4587 matrices) {
        return matrices.method_23760().method_23761();
    }

    @Test
    void everyStyleButVanillaReplacesTheSwing() throws Exception {
        SwingAnimationModule module = (SwingAnimationModule) AstolfoclientClient.moduleManager.getModuleByName("SwingAnimation");
        class_4587 matrices = new class_4587();
        assertFalse(swing(matrices).isCancelled());

        module.toggle();
        for (AnimationStyle style : AnimationStyle.values()) {
            module.setCurrentStyle(style);
            matrices = new class_4587();
            boolean replaced = swing(matrices).isCancelled();
            // VANILLA must leave the swing alone, and a cancelled swing must have changed the
            // matrix, because the empty shadow method never does.
            assertEquals(style != AnimationStyle.VANILLA, replaced, style.name());
            assertEquals(replaced, !matrix(matrices).equals(new Matrix4f()), style.name());
        }

        module.setCurrentStyle(AnimationStyle.DEFAULT);
        matrices = new class_4587();
        swing(matrices);
        assertTrue(matrix(matrices).getTranslation(new Vector3f()).equals(EQUIP_OFFSET, 1e-6f));
    }

    @Test
    void handPositionMovesTurnsAndScalesEachHand() throws Exception {
        HandPositionModule module = (HandPositionModule) AstolfoclientClient.moduleManager.getModuleByName("HandPosition");
        // Indices 0, 1 and 2 act as x, y and z, as the checks below show; setting them while the
        // module is off must change nothing.
        module.setMainHandPos(0, 0.5f);
        module.setMainHandRot(2, 90f);
        module.setMainHandScale(1, 2f);
        assertEquals(new Matrix4f(), matrix(push(class_1268.field_5808)));

        module.toggle();
        Matrix4f main = matrix(push(class_1268.field_5808));
        assertTrue(main.getTranslation(new Vector3f()).equals(new Vector3f(0.5f, 0, 0), 1e-6f));
        // Traced as translate, rotate, scale: the 90° turn about z sends x to y, and y is first
        // scaled to 2 and then turned to -x, giving (-2, 0, 0).
        assertTrue(main.transformDirection(new Vector3f(1, 0, 0)).equals(new Vector3f(0, 1, 0), 1e-6f));
        assertTrue(main.transformDirection(new Vector3f(0, 1, 0)).equals(new Vector3f(-2, 0, 0), 1e-6f));
        // Only main-hand values were set, so the off hand keeps identity.
        assertTrue(matrix(push(class_1268.field_5810)).equals(new Matrix4f(), 1e-6f));

        // With any screen open, the handler must skip the transform.
        client.method_1507(new class_437(null) {});
        assertEquals(new Matrix4f(), matrix(push(class_1268.field_5808)));
    }
}
