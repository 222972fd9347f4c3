/*
 * Hooks the first-person item rendering of class_759 so that two modules can change where held
 * items sit and how they swing. Right after renderFirstPersonItem pushes the matrices stack,
 * onMatrixPush adds the HandPosition module's per-hand position, rotation and scale offsets. At
 * the head of applySwingOffset, onApplySwingOffset applies one of the SwingAnimation module's
 * styles in place of the stock swing and cancels the original. Both hooks look their module up by
 * name on every call, so setting changes show on the next frame.
 */
package xyz.lornevel.astolfoclient.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.gui.ClickGuiScreen;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    @Shadow
    protected abstract void method_3217(class_4587 matrices, class_1306 arm, float swingProgress);

    /**
     * Shadowed so styles TWO to FIVE can start from the target class's own method_3224 on the same
     * matrices.
     */
    @Shadow
    protected abstract void method_3224(class_4587 matrices, class_1306 arm, float equipProgress);

    /**
     * Runs just after the push, so the offsets go into the new frame before the method's own
     * transforms, which then act relative to the shifted, rotated and scaled origin.
     */
    @Inject(method = "renderFirstPersonItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/util/math/MatrixStack;push()V", shift = At.Shift.AFTER))
    private void onMatrixPush(class_742 player, float tickDelta, float pitch, class_1268 hand,
                            float swingProgress, class_1799 item, float equipProgress, class_4587 matrices,
                            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        HandPositionModule handPositionModule = (HandPositionModule) AstolfoclientClient.moduleManager.getModuleByName("HandPosition");
        if (handPositionModule != null && handPositionModule.isEnabled()) {
            class_310 client = class_310.method_1551();
            // Offsets are skipped while any screen other than ClickGuiScreen is open; with no
            // screen, or with ClickGuiScreen showing, they apply.
            if (client.field_1755 != null && !(client.field_1755 instanceof ClickGuiScreen)) {
                return;
            }

            // field_5808 selects the main-hand arrays and any other hand the off-hand ones; each
            // array is read at indices 0 to 2, so it needs at least three values.
            boolean isMainHand = hand == class_1268.field_5808;
            float[] posOffset = isMainHand ? handPositionModule.getMainHandPos() : handPositionModule.getOffHandPos();
            float[] rotOffset = isMainHand ? handPositionModule.getMainHandRot() : handPositionModule.getOffHandRot();
            float[] scaleOffset = isMainHand ? handPositionModule.getMainHandScale() : handPositionModule.getOffHandScale();

            // Translation comes first, then rotations about field_40714, field_40716 and
            // field_40718 in that order, then scaling, so rotation pivots on the moved point and
            // scale acts along the rotated axes.
            matrices.method_46416(posOffset[0], posOffset[1], posOffset[2]);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(rotOffset[0]));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(rotOffset[1]));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(rotOffset[2]));
            matrices.method_22905(scaleOffset[0], scaleOffset[1], scaleOffset[2]);
        }
    }

    @Inject(method = "applySwingOffset", at = @At("HEAD"), cancellable = true)
    private void onApplySwingOffset(class_4587 matrices, class_1306 arm, float swingProgress, CallbackInfo ci) {
        SwingAnimationModule swingAnimationModule = (SwingAnimationModule) AstolfoclientClient.moduleManager.getModuleByName("SwingAnimation");

        // A missing or disabled module, or the VANILLA style, lets the original method run
        // untouched.
        if (swingAnimationModule != null && swingAnimationModule.isEnabled() && swingAnimationModule.getCurrentStyle() != SwingAnimationModule.AnimationStyle.VANILLA) {
            // method_6055 gets 0.0F when arm equals field_6183 and 1.0F otherwise; only style ONE
            // reads the result.
            float equipProgress = (arm == class_1306.field_6183) ?
                    class_310.method_1551().field_1724.method_6055(0.0F) :
                    class_310.method_1551().field_1724.method_6055(1.0F);

            applyCustomSwingAnimation(matrices, arm, swingProgress, equipProgress, swingAnimationModule.getCurrentStyle());

            // Cancelling keeps the original applySwingOffset body from stacking its own swing on
            // top of the custom one.
            ci.cancel();
        }
    }

    @Unique
    private void applyCustomSwingAnimation(class_4587 matrices, class_1306 arm, float swingProgress, float equipProgress, SwingAnimationModule.AnimationStyle style) {
        // A style with no case leaves matrices unchanged.
        switch (style) {
            case DEFAULT:
                matrices.method_46416(0.56F, -0.52F, -0.72F);
                // g, like h, k, l and j below, is method_15374 of method_15355(swingProgress)
                // times π, which each style scales into angles.
                float g = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(g * -60.0F));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(g * -30.0F));

                break;
            case ONE:
                float h = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);

                // The Y offset is -0.5 at equipProgress 0 and -0.7 at 1.
                matrices.method_46416(0.56f, equipProgress * -0.2f - 0.5f, -0.7f);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(45f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(h * -85f));
                matrices.method_46416(-0.1f, 0.28f, 0.2f);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-85f));
                break;
            case TWO:
                float k = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);

                // TWO through FIVE pass 0.0F to method_3224 rather than the equipProgress computed
                // in onApplySwingOffset.
                method_3224(matrices, arm, 0.0F);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(50F));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-60F));
                // The angle grows from 110 degrees at k = 0 to 130 at k = 1.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(110F + 20F * k));
                break;
            case THREE:
                float l = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
                this.method_3224(matrices, arm, 0.0F);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(50.0F));
                // At l = 0 this is -60 degrees and at l = 1 it is -30.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-30.0F * (1.0F - l) - 30.0F));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(110.0F));
                break;
            case FOUR:
                // Unlike the other styles, swingProgress goes to method_15374 without method_15355
                // first.
                float n = class_3532.method_15374(swingProgress * (float)Math.PI);
                method_3224(matrices, arm, 0.0F);
                matrices.method_46416(0.1F, -0.2F, -0.3F);
                // n = 0 gives -36 degrees and n = 1 gives -66.
                matrices.method_22907(class_7833.field_40714.rotationDegrees(n * -30.0f - 36.0F));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(25.0f * n));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(12.0f));
                break;
            case FIVE:
                float j = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
                this.method_3224(matrices, arm, 0.0F);
                matrices.method_46416(0.0F, -0.2F, -0.4F);
                // j = 0 gives -3 degrees and j = 1 gives -123, the widest range of any case here.
                matrices.method_22907(class_7833.field_40714.rotationDegrees(j * -120.0F - 3.0F));
                break;

        }
    }
}
