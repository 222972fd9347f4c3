/*
 * Draws a draggable, scrollable settings panel for the hand position module and routes left-button
 * mouse events to its setters. Six groups (main hand and off-hand position, rotation, scale) each
 * show X, Y and Z sliders. Every slider has an id of group * 3 + axis, which ties the held slider
 * from mouseClicked to the right setter and range in mouseDragged. Content rows shift by
 * scrollOffset and are drawn inside a region between the title and footer strips. mouseClicked
 * repeats render's layout arithmetic, so both must change together.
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
import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;

@Environment(EnvType.CLIENT)
public class HandSettingsPanel {
    public float x, y, width, height;
    private boolean isDraggingPanel = false;
    private float dragOffsetX, dragOffsetY;

    private final HandPositionModule module;

    /**
     * Added to every content row position in both render and mouseClicked; mouseScrolled keeps it
     * between 0 and -165 for the current sizes.
     */
    private float scrollOffset = 0;
    /**
     * Total scrollable height used only to compute the scroll limit; it is not derived from the
     * drawn rows.
     */
    private final float contentHeight = 460;
    /**
     * -1 when nothing is held, otherwise group * 3 + axis in 0 to 17; Off-Hand Rotation Y is 4 * 3
     * + 1 = 13.
     */
    private int draggingSlider = -1;

    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() -> MsdfFont.builder().atlas("biko").data("biko").build());

    public HandSettingsPanel(float x, float y) {
        this.x = x;
        this.y = y;
        this.width = 200;
        this.height = 345;
        // The lookup result is cast, so the module registered as "HandPosition" must be a
        // HandPositionModule or construction throws ClassCastException.
        this.module = (HandPositionModule) AstolfoclientClient.moduleManager.getModuleByName("HandPosition");
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // The panel follows the mouse here, once per frame, using the offset recorded on click.
        if (isDraggingPanel) {
            this.x = mouseX - dragOffsetX;
            this.y = mouseY - dragOffsetY;
        }
        Matrix4f matrix = context.method_51448().method_23760().method_23761();
        // These two strips bound the scroll area; mouseScrolled and the hit test use the same 25
        // each.
        float titleHeight = 25;
        float footerHeight = 25;

        Builder.blur().size(new SizeState(width, height)).radius(new QuadRadiusState(6)).blurRadius(15).color(new QuadColorState(new Color(0, 0, 0, 240))).build().render(matrix, x, y);
        Builder.rectangle().size(new SizeState(width, height)).radius(new QuadRadiusState(6)).color(new QuadColorState(new Color(16, 16, 16, 240))).build().render(matrix, x, y);
        renderTextSafely(matrix, "Hand Position Settings", x + 5, y + 5, Color.WHITE, 12);

        // Passes the area between the title and footer strips to method_44379 before the groups
        // are drawn; method_44380 is called after them, so the background, title and Reset button
        // are drawn outside that call pair.
        context.method_44379((int) x, (int) (y + titleHeight), (int) (x + width), (int) (y + height - footerHeight));

        // Content starts 10 below the title strip and moves with scrollOffset; mouseClicked starts
        // from the same y + 25 + 10 + scrollOffset.
        float currentY = y + titleHeight + 10 + scrollOffset;

        currentY = renderSliderGroup(matrix, "Main Hand - Position", currentY, module.getMainHandPos(), -1.0f, 1.0f, 1, 0);
        currentY = renderSliderGroup(matrix, "Main Hand - Rotation", currentY, module.getMainHandRot(), -180f, 180f, 0, 1);
        currentY = renderSliderGroup(matrix, "Main Hand - Scale", currentY, module.getMainHandScale(), 0.0f, 2.0f, 1, 2);

        // The extra 10 separates the main-hand groups from the off-hand ones and is repeated in
        // mouseClicked.
        currentY += 10;

        currentY = renderSliderGroup(matrix, "Off-Hand - Position", currentY, module.getOffHandPos(), -1.0f, 1.0f, 1, 3);
        currentY = renderSliderGroup(matrix, "Off-Hand - Rotation", currentY, module.getOffHandRot(), -180f, 180f, 0, 4);
        currentY = renderSliderGroup(matrix, "Off-Hand - Scale", currentY, module.getOffHandScale(), 0.0f, 2.0f, 1, 5);

        context.method_44380();

        float buttonY = y + height - 22;
        Builder.rectangle().size(new SizeState(width - 20, 15)).radius(new QuadRadiusState(4)).color(new QuadColorState(new Color(40, 40, 50))).build().render(matrix, x + 10, buttonY);
        renderTextSafely(matrix, "Reset to Defaults", x + width / 2 - 40, buttonY + 4, Color.WHITE, 10);
    }

    /**
     * Draws a group title and three axis sliders, and returns startY advanced by 75 (15 for the
     * title, 20 per slider).
     */
    private float renderSliderGroup(Matrix4f matrix, String title, float startY, float[] values, float min, float max, int precision, int groupIndex) {
        renderTextSafely(matrix, title, x + 15, startY, new Color(200, 200, 200), 10);
        startY += 15;
        // Each slider's id is groupIndex * 3 + axis, the value compared against draggingSlider to
        // enlarge the held knob.
        renderSlider(matrix, startY, "X", values[0], min, max, precision, groupIndex * 3 + 0); startY += 20;
        renderSlider(matrix, startY, "Y", values[1], min, max, precision, groupIndex * 3 + 1); startY += 20;
        renderSlider(matrix, startY, "Z", values[2], min, max, precision, groupIndex * 3 + 2); startY += 20;
        return startY;
    }

    /**
     * The track starts 30 in and is 130 wide for this panel's width of 200; rotation 0 in -180 to
     * 180 gives ratio 0.5 and a knob at x + 95, labelled "0" since precision 0 formats as "%.0f".
     */
    private void renderSlider(Matrix4f matrix, float sliderY, String label, float value, float min, float max, int precision, int sliderId) {
        float sliderX = this.x + 30;
        float sliderWidth = this.width - 70;
        float ratio = (value - min) / (max - min);
        String valueText = String.format("%." + precision + "f", value);

        renderTextSafely(matrix, label, sliderX - 15, sliderY, Color.WHITE, 10);
        // The track is drawn one pixel below the row top and is 4 high, so its midline is sliderY
        // + 3, where the knob is centred.
        Builder.rectangle().size(new SizeState(sliderWidth, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(new Color(15, 15, 20))).build().render(matrix, sliderX, sliderY + 1);

        // A value at the minimum gives ratio 0, so no fill bar is drawn.
        if (ratio > 0) {
            Builder.rectangle().size(new SizeState(sliderWidth * ratio, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(new Color(ThemeManager.getThemedColor()))).build().render(matrix, sliderX, sliderY + 1);
        }

        float knobX = sliderX + (sliderWidth * ratio);
        boolean isDraggingThis = (draggingSlider == sliderId);
        float knobSize = isDraggingThis ? 8 : 6;

        Builder.rectangle().size(new SizeState(knobSize, knobSize)).radius(new QuadRadiusState(knobSize / 2)).color(new QuadColorState(Color.WHITE)).build().render(matrix, knobX - knobSize / 2, sliderY + 3 - knobSize / 2);
        renderTextSafely(matrix, valueText, knobX + 8, sliderY, Color.GRAY, 10);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return;
        // The grab strip here is the full 25-pixel title height.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 25) { isDraggingPanel = true; dragOffsetX = (float)(mouseX - x); dragOffsetY = (float)(mouseY - y); }
        // Hit-testing walks the same offsets render draws at, including scrollOffset, so clicks
        // follow the scrolled rows.
        float currentY = y + 25 + 10 + scrollOffset;
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Main Hand - Position", currentY, -1.0f, 1.0f, module::setMainHandPos, 0);
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Main Hand - Rotation", currentY, -180f, 180f, module::setMainHandRot, 1);
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Main Hand - Scale", currentY, 0.0f, 2.0f, module::setMainHandScale, 2);
        currentY += 10;
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Off-Hand - Position", currentY, -1.0f, 1.0f, module::setOffHandPos, 3);
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Off-Hand - Rotation", currentY, -180f, 180f, module::setOffHandRot, 4);
        currentY = checkSliderGroupInteraction(mouseX, mouseY, "Off-Hand - Scale", currentY, 0.0f, 2.0f, module::setOffHandScale, 5);
        float buttonY = y + height - 22;
        // The Reset button sits 22 above the bottom, spanning y + 323 to y + 338 with height 345.
        if (mouseY >= buttonY && mouseY <= buttonY + 15 && mouseX >= x + 10 && mouseX <= x + width - 10) { module.reset(); }
    }

    /**
     * Advances by the same 15 and 20 steps as renderSliderGroup and returns the same next-group
     * position.
     */
    private float checkSliderGroupInteraction(double mouseX, double mouseY, String title, float startY, float min, float max, BiConsumer<Integer, Float> setter, int groupIndex) {
        startY += 15;
        checkSliderInteraction(mouseX, mouseY, startY, min, max, 0, groupIndex, setter); startY += 20;
        checkSliderInteraction(mouseX, mouseY, startY, min, max, 1, groupIndex, setter); startY += 20;
        checkSliderInteraction(mouseX, mouseY, startY, min, max, 2, groupIndex, setter); startY += 20;
        return startY;
    }

    private void checkSliderInteraction(double mouseX, double mouseY, float sliderY, float min, float max, int index, int groupIndex, BiConsumer<Integer, Float> setter) {
        float sliderX = this.x + 30;
        float sliderWidth = this.width - 70;
        // The band runs from 2 px above the row to 8 px below it, covering the track at sliderY +
        // 1 to sliderY + 5, and counts only between the title and the footer, where rows are drawn.
        if (mouseY >= sliderY - 2 && mouseY <= sliderY + 8 && mouseY >= y + 25 && mouseY <= y + height - 25 && mouseX >= sliderX && mouseX <= sliderX + sliderWidth) {
            // Encodes the held slider so mouseDragged can later recover the group and axis by
            // division and remainder.
            this.draggingSlider = groupIndex * 3 + index;
            updateValueFromMouse(mouseX, min, max, index, setter);
        }
    }

    /**
     * Maps the mouse across the 130-wide track: for scale, mouseX at sliderX + 65 gives 0.5 and 0
     * + 0.5 * 2 = 1.0. The quotient goes through class_3532.method_15350 with 0.0 and 1.0, and the
     * axis index is passed to the setter with the value.
     */
    private void updateValueFromMouse(double mouseX, float min, float max, int index, BiConsumer<Integer, Float> setter) {
        float sliderX = this.x + 30;
        float sliderWidth = this.width - 70;
        float ratio = (float) class_3532.method_15350((mouseX - sliderX) / sliderWidth, 0.0, 1.0);
        float value = min + ratio * (max - min);
        setter.accept(index, value);
    }

    /**
     * Nothing happens unless a slider was grabbed by a click; the vertical position is ignored
     * while dragging.
     */
    public void mouseDragged(double mouseX, double mouseY, int button) {
        if (button != 0 || draggingSlider == -1) return;
        // Recovers the group and axis from the id: 13 gives group 4 (Off-Hand Rotation) and axis 1
        // (Y). The ranges below repeat those in render and mouseClicked.
        int group = draggingSlider / 3;
        int index = draggingSlider % 3;
        if (group == 0) updateValueFromMouse(mouseX, -1.0f, 1.0f, index, module::setMainHandPos);
        else if (group == 1) updateValueFromMouse(mouseX, -180f, 180f, index, module::setMainHandRot);
        else if (group == 2) updateValueFromMouse(mouseX, 0.0f, 2.0f, index, module::setMainHandScale);
        else if (group == 3) updateValueFromMouse(mouseX, -1.0f, 1.0f, index, module::setOffHandPos);
        else if (group == 4) updateValueFromMouse(mouseX, -180f, 180f, index, module::setOffHandRot);
        else if (group == 5) updateValueFromMouse(mouseX, 0.0f, 2.0f, index, module::setOffHandScale);
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) { isDraggingPanel = false; draggingSlider = -1; }
    }

    /**
     * The visible area is 345 - 50 = 295, so the lowest offset is 295 - 460 = -165 and the highest
     * is 0. Each unit of amount moves the content 10 pixels, passed through
     * class_3532.method_15350 with those limits.
     */
    public void mouseScrolled(double amount) {
        float maxScroll = 0;
        float visibleHeight = this.height - 25 - 25;
        float minScroll = Math.min(0, visibleHeight - this.contentHeight);
        scrollOffset = (float) class_3532.method_15350(scrollOffset + amount * 10, minScroll, maxScroll);
    }

    /**
     * Null or empty text draws nothing.
     */
    private void renderTextSafely(Matrix4f matrix, String text, float x, float y, Color color, float size) {
        if (text == null || text.isEmpty()) return;
        Builder.text().font(FONT.get()).text(text).color(color).size(size).build().render(matrix, x, y);
    }
}
