/*
 * Draws a draggable settings panel for the crosshair module and turns left-button mouse events
 * into changes on that module. render lays out a title, three sliders (thickness, length, gap),
 * two switches (dynamic gap, entity color) and a Reset button, reading current values from the
 * module each frame. mouseClicked hit-tests the same rows, so its offsets must stay in step with
 * render's. A click on a slider track records which slider is held, and mouseDragged keeps feeding
 * the mouse x into that slider's setter until mouseReleased clears it. Panel dragging is stored on
 * click but applied in render.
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
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.modules.render.CrosshairModule;

@Environment(EnvType.CLIENT)
public class CrosshairSettingsPanel {
    /**
     * Top-left corner and size; the constructor fixes the size at 180 by 155, and every row, track
     * and button position is computed from these each call.
     */
    public float x, y, width, height;
    private boolean isDraggingPanel = false;
    /**
     * Distance from the panel corner to the grab point, so the panel keeps that point under the
     * cursor; a click at (x + 30, y + 5) stores (30, 5).
     */
    private float dragOffsetX, dragOffsetY;

    private final CrosshairModule module;

    /**
     * -1 means no slider is held; 0, 1 and 2 are thickness, length and gap, the same ids
     * mouseDragged switches on and renderSlider compares to enlarge the held knob.
     */
    private int draggingSlider = -1;

    /**
     * Switch positions in the range 0 to 1, moved each frame toward 1 when the module flag is on
     * and 0 when off; they drive both the switch color blend and the knob offset.
     */
    private float animatedDynamicGap = 0;
    private float animatedEntityColor = 0;

    /**
     * Guava's memoize builds the font on the first get and returns that one instance afterwards,
     * shared by every panel.
     */
    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() -> MsdfFont.builder().atlas("biko").data("biko").build());

    public CrosshairSettingsPanel(float x, float y) {
        this.x = x;
        this.y = y;
        this.width = 180;
        this.height = 155;
        // The lookup result is cast, so whatever is registered under "Crosshair" must be a
        // CrosshairModule or construction throws ClassCastException.
        this.module = (CrosshairModule) AstolfoclientClient.moduleManager.getModuleByName("Crosshair");
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Dragging is applied here rather than in mouseDragged, so the panel moves once per frame
        // to the latest mouse position.
        if (isDraggingPanel) {
            this.x = mouseX - dragOffsetX;
            this.y = mouseY - dragOffsetY;
        }
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // The target is 1 or 0 from the module flag; class_3532.method_16439 is called with delta
        // * 0.3f, the current value and that target.
        animatedDynamicGap = class_3532.method_16439(delta * 0.3f, animatedDynamicGap, module.hasDynamicGap() ? 1 : 0);
        animatedEntityColor = class_3532.method_16439(delta * 0.3f, animatedEntityColor, module.usesEntityColor() ? 1 : 0);

        Builder.blur().size(new SizeState(width, height)).radius(new QuadRadiusState(6)).blurRadius(15).color(new QuadColorState(new Color(0, 0, 0, 240))).build().render(matrix, x, y);
        Builder.rectangle().size(new SizeState(width, height)).radius(new QuadRadiusState(6)).color(new QuadColorState(new Color(16, 16, 16, 240))).build().render(matrix, x, y);
        renderTextSafely(matrix, "Crosshair Settings", x + 5, y + 5, Color.WHITE, 12);

        // Rows start 25 below the top and each slider takes 25, so the switches land at y + 100
        // and y + 120, matching the offsets mouseClicked uses.
        float currentY = y + 25;
        currentY = renderSlider(matrix, currentY, "Thickness", module.getThickness(), 0.5f, 5f, 1, 0);
        currentY = renderSlider(matrix, currentY, "Length", module.getLength(), 0.5f, 10f, 1, 1);
        currentY = renderSlider(matrix, currentY, "Gap", module.getGap(), 0f, 10f, 1, 2);
        renderToggle(matrix, currentY, "Dynamic Gap", animatedDynamicGap);
        currentY += 20;
        renderToggle(matrix, currentY, "Entity Color", animatedEntityColor);

        // The button sits 22 above the bottom edge, so with height 155 it spans y + 133 to y +
        // 148.
        float buttonY = y + height - 22;
        Builder.rectangle().size(new SizeState(width - 20, 15)).radius(new QuadRadiusState(4)).color(new QuadColorState(new Color(40, 40, 50))).build().render(matrix, x + 10, buttonY);
        renderTextSafely(matrix, "Reset", x + width / 2 - 15, buttonY + 4, Color.WHITE, 10);
    }

    /**
     * Draws one slider row and returns the top of the next row. The knob and fill come from ratio
     * = (value - min) / (max - min); thickness 2.75 in 0.5 to 5 gives 2.25 / 4.5 = 0.5, putting
     * the knob at x + 10 + 80 on the 160-wide track.
     */
    private float renderSlider(Matrix4f matrix, float y, String label, float value, float min, float max, int precision, int sliderId) {
        float sliderX = this.x + 10;
        float sliderWidth = this.width - 20;
        float ratio = (value - min) / (max - min);
        // With precision 1 the pattern is "%.1f", so 2.75 shows as "2.8".
        String valueText = String.format("%." + precision + "f", value);

        renderTextSafely(matrix, label, sliderX, y, Color.WHITE, 10);
        float sliderY = y + 12;

        Builder.rectangle().size(new SizeState(sliderWidth, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(new Color(40, 40, 50))).build().render(matrix, sliderX, sliderY);
        // At the minimum the ratio is 0 and no fill bar is drawn, leaving only the dark track.
        if (ratio > 0) {
            Builder.rectangle().size(new SizeState(sliderWidth * ratio, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(new Color(ThemeManager.getThemedColor()))).build().render(matrix, sliderX, sliderY);
        }

        float knobX = sliderX + (sliderWidth * ratio);
        // The held slider's knob is drawn at 8 instead of 6 and stays centred on the track midline
        // at sliderY + 2.
        float knobSize = (draggingSlider == sliderId) ? 8 : 6;
        Builder.rectangle().size(new SizeState(knobSize, knobSize)).radius(new QuadRadiusState(knobSize / 2)).color(new QuadColorState(Color.WHITE)).build().render(matrix, knobX - knobSize / 2, sliderY + 2 - knobSize / 2);
        renderTextSafely(matrix, valueText, knobX + 8, sliderY, Color.GRAY, 10);

        return y + 25;
    }

    /**
     * Draws a label and a pill switch whose color and knob position follow the animation value
     * instead of the raw flag.
     */
    private void renderToggle(Matrix4f matrix, float y, String label, float animation) {
        renderTextSafely(matrix, label, x + 10, y + 2, Color.WHITE, 10);
        float switchWidth = 30, switchHeight = 14, switchX = x + width - switchWidth - 10;
        Color disabledColor = new Color(50, 50, 55); Color enabledColor = new Color(ThemeManager.getThemedColor());
        // Each channel blends linearly from the gray toward the theme color; a theme red of 250 at
        // animation 0.5 gives 50 + 200 * 0.5 = 150.
        int r = (int)(disabledColor.getRed() + (enabledColor.getRed() - disabledColor.getRed()) * animation);
        int g = (int)(disabledColor.getGreen() + (enabledColor.getGreen() - disabledColor.getGreen()) * animation);
        int b = (int)(disabledColor.getBlue() + (enabledColor.getBlue() - disabledColor.getBlue()) * animation);
        Builder.rectangle().size(new SizeState(switchWidth, switchHeight)).radius(new QuadRadiusState(switchHeight / 2)).color(new QuadColorState(new Color(r, g, b))).build().render(matrix, switchX, y);
        // The 10-wide knob travels from switchX + 2 when off to switchX + 16 when on.
        float circleX = switchX + 2 + 14 * animation;
        Builder.rectangle().size(new SizeState(10, 10)).radius(new QuadRadiusState(5)).color(new QuadColorState(Color.WHITE)).build().render(matrix, circleX, y + 2);
    }

    /**
     * Each area is tested independently, with the same row offsets render uses (25 per slider, 20
     * per switch), so changing the layout in one method means changing the other too.
     */
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return;
        // Only the top 20 pixels act as a grab handle for moving the panel.
        if (isMouseOver(mouseX, mouseY, x, y, width, 20)) {
            isDraggingPanel = true; dragOffsetX = (float)(mouseX - x); dragOffsetY = (float)(mouseY - y);
        }
        float currentY = y + 25;
        checkSliderInteraction(mouseX, mouseY, currentY, 0, 0.5f, 5f, module::setThickness); currentY += 25;
        checkSliderInteraction(mouseX, mouseY, currentY, 1, 0.5f, 10f, module::setLength);
        currentY += 25;
        checkSliderInteraction(mouseX, mouseY, currentY, 2, 0f, 10f, module::setGap); currentY += 25;
        // The shared edge with the Entity Color row belongs to that row.
        if (isMouseOver(mouseX, mouseY, x, currentY, width, 20) && mouseY < currentY + 20) module.toggleDynamicGap();
        currentY += 20;
        if (isMouseOver(mouseX, mouseY, x, currentY, width, 20)) module.toggleUseEntityColor();
        float buttonY = y + height - 22;
        if (isMouseOver(mouseX, mouseY, x + 10, buttonY, width - 20, 15)) module.reset();
    }

    /**
     * The hit band runs from 2 above to 6 below the track top, covering the 4-pixel track plus a
     * margin; a hit marks the slider held and sets the value at once, so a plain click jumps to
     * that point.
     */
    private void checkSliderInteraction(double mouseX, double mouseY, float rowTopY, int sliderId, float min, float max, Consumer<Float> setter) {
        float sliderY = rowTopY + 12;
        float sliderX = this.x + 10;
        float sliderWidth = this.width - 20;
        if (mouseY >= sliderY - 2 && mouseY <= sliderY + 6 && mouseX >= sliderX && mouseX <= sliderX + sliderWidth) {
            this.draggingSlider = sliderId;
            updateSlider(mouseX, min, max, setter);
        }
    }

    /**
     * The ranges and setters here repeat the ones in render and mouseClicked and must match them;
     * draggingSlider -1 matches none.
     */
    public void mouseDragged(double mouseX, double mouseY, int button) {
        if (button != 0) return;
        if (draggingSlider == 0) updateSlider(mouseX, 0.5f, 5f, module::setThickness);
        if (draggingSlider == 1) updateSlider(mouseX, 0.5f, 10f, module::setLength);
        if (draggingSlider == 2) updateSlider(mouseX, 0f, 10f, module::setGap);
    }

    /**
     * Releasing the left button ends both panel dragging and slider dragging.
     */
    public void mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) { isDraggingPanel = false; draggingSlider = -1; }
    }

    /**
     * Maps the mouse x across the track to a value: for gap, mouseX at sliderX + 40 on the
     * 160-wide track gives 0.25, and 0 + 0.25 * 10 = 2.5. The quotient goes through
     * class_3532.method_15350 with 0.0 and 1.0 before scaling.
     */
    private void updateSlider(double mouseX, float min, float max, Consumer<Float> setter) {
        float sliderX = this.x + 10;
        float sliderWidth = this.width - 20;
        float ratio = (float) class_3532.method_15350((mouseX - sliderX) / sliderWidth, 0.0, 1.0);
        float value = min + ratio * (max - min);
        setter.accept(value);
    }

    /**
     * Null or empty text draws nothing.
     */
    private void renderTextSafely(Matrix4f matrix, String text, float x, float y, Color color, float size) {
        if (text == null || text.isEmpty()) return;
        Builder.text().font(FONT.get()).text(text).color(color).size(size).build().render(matrix, x, y);
    }

    /**
     * Both edges are inclusive, which is why the Dynamic Gap check adds its own strict lower-edge
     * test.
     */
    private boolean isMouseOver(double mouseX, double mouseY, float x, float y, float width, float height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
