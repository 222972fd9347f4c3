/*
 * Draws a draggable panel for the swing animation module, showing its current style and a Reset
 * button. Left clicks cycle the style or reset the module. A press on the top 20 pixels starts a
 * drag, which render then follows each frame by moving x and y to the cursor minus the stored
 * offset, until mouseReleased clears it. Every click reads and writes the module directly, so the
 * panel keeps no copy of its settings.
 */
package xyz.lornevel.astolfoclient.client.gui.clickgui;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dev.sxmurxy.mre.builders.Builder;
import dev.sxmurxy.mre.builders.states.QuadColorState;
import dev.sxmurxy.mre.builders.states.QuadRadiusState;
import dev.sxmurxy.mre.builders.states.SizeState;
import dev.sxmurxy.mre.msdf.MsdfFont;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;

@Environment(EnvType.CLIENT)
public class SwingAnimationSettingsPanel {
    public float x, y, width, height;
    private boolean isDraggingPanel = false;
    /**
     * Offset from the panel's top-left corner to the cursor at grab time, so the grip point stays
     * under the cursor while dragging.
     */
    private float dragOffsetX, dragOffsetY;

    private final SwingAnimationModule module;

    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() ->
            MsdfFont.builder().atlas("biko").data("biko").build()
    );

    public SwingAnimationSettingsPanel(float x, float y) {
        this.x = x;
        this.y = y;
        this.width = 150;
        this.height = 70;
        // Resolves the module by its registered name once. The cast requires that entry to be a
        // SwingAnimationModule.
        this.module = (SwingAnimationModule) AstolfoclientClient.moduleManager.getModuleByName("SwingAnimation");
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Updating the position before drawing makes the panel track the cursor in the same frame.
        if (isDraggingPanel) { this.x = mouseX - this.dragOffsetX; this.y = mouseY - this.dragOffsetY; }

        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        Builder.blur()
                .size(new SizeState(width, height))
                .radius(new QuadRadiusState(6))
                .blurRadius(15)
                .color(new QuadColorState(new Color(0, 0, 0, 240)))
                .build().render(matrix, x, y);

        Builder.rectangle()
                .size(new SizeState(width, height))
                .radius(new QuadRadiusState(6))
                .color(new QuadColorState(new Color(16, 16, 16, 240)))
                .build().render(matrix, x, y);

        renderTextSafely(matrix, "Swing Animation", x + 5, y + 5, Color.WHITE, 12);

        // The style name is read fresh each frame, so a cycle or reset shows on the next render.
        String styleText = "Style: " + module.getCurrentStyle().name();
        renderTextSafely(matrix, styleText, x + 10, y + 25, Color.WHITE, 10);

        // The button sits 22 pixels above the bottom edge. With height 70 it spans y + 48 to y +
        // 63 and x + 10 to x + 140.
        float buttonY = y + height - 22;
        Builder.rectangle().size(new SizeState(width - 20, 15)).radius(new QuadRadiusState(4)).color(new QuadColorState(new Color(40, 40, 50))).build().render(matrix, x + 10, buttonY);
        // The label starts 15 pixels left of the horizontal centre. This is a fixed offset; the
        // text width is not measured.
        renderTextSafely(matrix, "Reset", x + width / 2 - 15, buttonY + 4, Color.WHITE, 10);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Any button other than left is ignored.
        if (button != 0) return;

        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 20) {
            isDraggingPanel = true;
            dragOffsetX = (float) (mouseX - x);
            dragOffsetY = (float) (mouseY - y);
        }

        // The style row spans the panel's width, and the Reset button its drawn rectangle.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y + 20 && mouseY <= y + 45) {
            module.cycleStyle();
        }

        // Recomputes the same rectangle render draws, so the hit area follows the panel as it
        // moves.
        float buttonY = y + height - 22;
        if (mouseX >= x + 10 && mouseX <= x + width - 10 && mouseY >= buttonY && mouseY <= buttonY + 15) {
            module.reset();
        }
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        // Only the left button ends a drag, which matches the button that starts one.
        if (button == 0) {
            isDraggingPanel = false;
        }
    }

    private void renderTextSafely(Matrix4f matrix, String text, float x, float y, Color color, float size) {
        // Null or empty strings draw nothing.
        if (text == null || text.isEmpty()) {
            return;
        }
        Builder.text().font(FONT.get()).text(text).color(color).size(size).build().render(matrix, x, y);
    }
}
