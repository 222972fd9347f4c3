/*
 * Draws a fading, slightly tilting textured square above each entity that has an effect in the
 * manager, on each world render pass while the module named "ArrowESP" is enabled. Each effect's
 * age sets its alpha and tilt. The entity's interpolated position, raised above its head, places
 * the square relative to the camera, and the camera rotation turns it to face the viewer. All
 * squares go into one shared buffer that is drawn once after the loop.
 */
package xyz.lornevel.astolfoclient.client.effects;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class ArrowEspRenderer {

    private static final class_2960 TEXTURE = class_2960.method_60655("astolfoclient", "textures/effects/arrow.png");
    private final ArrowEspManager manager;
    private final class_310 client = class_310.method_1551();

    /**
     * Peak tilt in radians, reached at one second; 0.005 rad is only about 0.3 degrees.
     */
    private static final float ROTATION_ACCELERATION = 0.005f;

    public ArrowEspRenderer(ArrowEspManager manager) {
        this.manager = manager;
    }

    public void render(WorldRenderContext context) {
        // The module is looked up by name on every frame, and a missing module counts as disabled.
        Module arrowEspModule = AstolfoclientClient.moduleManager.getModuleByName("ArrowESP");
        if (arrowEspModule == null || !arrowEspModule.isEnabled()) {
            return;
        }

        Map<class_1297, ArrowEspEffect> effects = manager.getEffects();
        if (effects.isEmpty()) {
            return;
        }

        // All effects write into this one buffer, which is drawn once at the end of the method.
        class_4597.class_4598 provider = client.method_22940().method_23000();
        class_4588 buffer = provider.getBuffer(class_1921.method_23028(TEXTURE));

        for (ArrowEspEffect effect : effects.values()) {
            class_1297 target = effect.target;
            long age = System.currentTimeMillis() - effect.creationTime;

            // The manager drops expired effects as it hands out the map; one that expires since is
            // skipped here.
            long totalLifetime = 2000L;
            if (age > totalLifetime) continue;

            float progress = (float) age / totalLifetime;
            // Alpha falls off quadratically: at 1000 ms, progress 0.5 gives alpha 0.75, and at
            // 2000 ms it reaches 0.
            float alpha = 1.0f - progress * progress;

            float spinPhaseDuration = 1000.0f;
            float rotation;

            // Ease out to a small tilt during the first half, then ease back during the second half
            if (age < spinPhaseDuration) {
                float phaseProgress = age / spinPhaseDuration;
                // At 500 ms the phase progress is 0.5, so the rotation is -0.005 * 0.25 =
                // -0.00125.
                rotation = -ROTATION_ACCELERATION * (phaseProgress * phaseProgress);
            } else {
                float phaseProgress = (age - spinPhaseDuration) / spinPhaseDuration;
                float initialAngle = -ROTATION_ACCELERATION;
                // The rotation starts at -0.005 at 1000 ms, so it joins the first half without a
                // jump; at 1500 ms it is -0.00375, and at 2000 ms it is back to 0.
                rotation = initialAngle + (ROTATION_ACCELERATION * phaseProgress * phaseProgress);
            }

            // Every square gets the same themed color, unpacked from 0xRRGGBB into 0 to 1
            // channels.
            int rgb = ThemeManager.getThemedColor(0L);
            float r = ((rgb >> 16) & 0xFF) / 255.0f;
            float g = ((rgb >> 8) & 0xFF) / 255.0f;
            float b = ((rgb) & 0xFF) / 255.0f;

            class_4587 matrixStack = context.matrixStack();
            // This push pairs with the pop at the end of the loop body, so one effect's transforms
            // never carry into the next.
            matrixStack.method_22903();

            float tickDelta = context.tickCounter().method_60637(true);
            double targetX = target.field_6038 + (target.method_23317() - target.field_6038) * tickDelta;
            // The height plus 0.5 puts the square half a block above the top of the entity.
            double targetY = target.field_5971 + (target.method_23318() - target.field_5971) * tickDelta
                    + target.method_17682() + 0.5;
            double targetZ = target.field_5989 + (target.method_23321() - target.field_5989) * tickDelta;

            // The offset is taken from the camera position because the world matrix stack is
            // camera-relative.
            matrixStack.method_22904(
                    targetX - context.camera().method_19326().field_1352,
                    targetY - context.camera().method_19326().field_1351,
                    targetZ - context.camera().method_19326().field_1350
            );

            // Billboard towards the camera, then apply the spin
            matrixStack.method_22907(context.camera().method_23767());
            matrixStack.method_22907(class_7833.field_40716.rotation(rotation));

            float scale = 0.8f;
            // The unit square from -0.5 to 0.5 becomes 0.8 blocks wide.
            matrixStack.method_22905(scale, scale, scale);

            Matrix4f matrix = matrixStack.method_23760().method_23761();

            // The bottom vertices get V = 1 and the top vertices V = 0, so the texture appears
            // upright.
            float texCoordY = 1.0f;

            // 15728880 is full-bright light
            buffer.method_22918(matrix, -0.5f, -0.5f, 0).method_22915(r, g, b, alpha).method_22913(0, texCoordY).method_60803(15728880).method_22914(0, 1, 0);
            buffer.method_22918(matrix, 0.5f, -0.5f, 0).method_22915(r, g, b, alpha).method_22913(1, texCoordY).method_60803(15728880).method_22914(0, 1, 0);
            buffer.method_22918(matrix, 0.5f, 0.5f, 0).method_22915(r, g, b, alpha).method_22913(1, 0).method_60803(15728880).method_22914(0, 1, 0);
            buffer.method_22918(matrix, -0.5f, 0.5f, 0).method_22915(r, g, b, alpha).method_22913(0, 0).method_60803(15728880).method_22914(0, 1, 0);

            // This pop has to come before the next effect's push to keep the stack balanced.
            matrixStack.method_22909();
        }

        provider.method_22993();
    }
}
