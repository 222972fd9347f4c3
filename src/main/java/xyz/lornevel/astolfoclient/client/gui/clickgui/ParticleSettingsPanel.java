/*
 * Draws a draggable settings panel for the particles module and writes changes straight back to
 * the module. It shows the current type and two sliders: particle amount (5 to 50) and lifespan
 * (1000 to 5000 ms, shown in seconds). Input runs in sequence: mouseClicked sets one of three drag
 * flags, mouseDragged turns cursor x into a slider value while a slider flag is set, and
 * mouseReleased clears all three. The panel's own drag is applied in render, which moves x and y
 * to the cursor each frame while that flag holds. Slider fills ease toward the module's values, so
 * outside changes glide instead of jumping.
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
import net.minecraft.class_3532;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.modules.render.ParticlesModule;

@Environment(EnvType.CLIENT)
public class ParticleSettingsPanel {
    public float x, y, width, height;
    private boolean isDraggingPanel = false;
    /**
     * Cursor position relative to the panel's top-left corner at grab time. It is kept so the
     * panel does not jump to put its corner under the cursor.
     */
    private float dragOffsetX, dragOffsetY;

    private final ParticlesModule module;
    private boolean isDraggingAmount = false;
    private boolean isDraggingLifespan = false;
    /**
     * Displayed fill ratios from 0 to 1. They trail the module's real values.
     */
    private float animatedAmountRatio = 0.0f;
    private float animatedLifespanRatio = 0.0f;

    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() ->
            MsdfFont.builder().atlas("biko").data("biko").build()
    );

    public ParticleSettingsPanel(float x, float y) {
        this.x = x;
        this.y = y;
        this.width = 150;
        this.height = 100;
        // Looks the module up by name. The cast requires the entry registered as Particles to be a
        // ParticlesModule. If no entry is found, both ratios keep their starting value of 0.
        this.module = (ParticlesModule) AstolfoclientClient.moduleManager.getModuleByName("Particles");
        if (this.module != null) {
            // Seeds the eased ratios with the current values so the sliders do not sweep up from
            // zero when the panel opens. An amount of 20 gives (20 - 5) / 45 = 0.33.
            this.animatedAmountRatio = (this.module.getParticleAmount() - 5.0f) / 45.0f;
            this.animatedLifespanRatio = (this.module.getParticleLifespan() - 1000.0f) / 4000.0f;
        }
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Moving the panel before drawing keeps it under the cursor within the same frame.
        if (isDraggingPanel) { this.x = mouseX - this.dragOffsetX; this.y = mouseY - this.dragOffsetY; }

        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // Draws a blurred backdrop first, then a near-opaque dark fill over the same rounded area.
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

        renderTextSafely(matrix, "Particle Settings", x + 5, y + 5, Color.WHITE, 12);

        float targetAmountRatio = (module.getParticleAmount() - 5.0f) / 45.0f;
        // Each frame, eases each ratio a fraction delta*0.2 of the way toward its target, which is
        // slower than the module buttons' 0.3.
        animatedAmountRatio = class_3532.method_16439(delta * 0.2f, animatedAmountRatio, targetAmountRatio);
        float targetLifespanRatio = (module.getParticleLifespan() - 1000.0f) / 4000.0f;
        animatedLifespanRatio = class_3532.method_16439(delta * 0.2f, animatedLifespanRatio, targetLifespanRatio);

        // Rows step by 25 pixels: type at y + 25, amount at y + 50 and lifespan at y + 75. These
        // match the hit bands in mouseClicked.
        float currentY = y + 25;
        renderTextSafely(matrix, "Type: " + module.getCurrentType().name(), x + 10, currentY, Color.WHITE, 10);

        currentY += 25;
        renderSlider(matrix, currentY, "Amount", module.getParticleAmount(), animatedAmountRatio, isDraggingAmount);

        currentY += 25;
        // A lifespan of 3000 ms is shown as 3.0s.
        String lifespanText = String.format("%.1fs", module.getParticleLifespan() / 1000.0);
        renderSlider(matrix, currentY, "Lifespan", lifespanText, animatedLifespanRatio, isDraggingLifespan);
    }

    /**
     * Draws the label, then 12 pixels below it a 4-pixel track, a theme-coloured fill up to ratio,
     * a round knob at the end of the fill, and the value text just right of the knob. The value
     * can be any object and is printed through String.valueOf.
     */
    private void renderSlider(Matrix4f matrix, float y, String label, Object value, float ratio, boolean isDragging) {
        float sliderX = x + 10;
        float sliderWidth = width - 20;
        Color sliderTrackColor = new Color(40, 40, 50);
        Color themeColor = new Color(ThemeManager.getThemedColor());
        String valueText = String.valueOf(value);

        renderTextSafely(matrix, label, sliderX, y, Color.WHITE, 10);

        float sliderY = y + 12;
        Builder.rectangle().size(new SizeState(sliderWidth, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(sliderTrackColor)).build().render(matrix, sliderX, sliderY);
        // The fill is skipped at zero, so no zero-width rectangle is built.
        if (ratio > 0) {
            Builder.rectangle().size(new SizeState(sliderWidth * ratio, 4)).radius(new QuadRadiusState(2)).color(new QuadColorState(themeColor)).build().render(matrix, sliderX, sliderY);
        }

        float knobX = sliderX + (sliderWidth * ratio);
        // The knob grows from 6 to 8 pixels while its slider is being dragged. The offset below
        // centres it on the 4-pixel track at sliderY + 2.
        float knobSize = isDragging ? 8 : 6;
        Builder.rectangle().size(new SizeState(knobSize, knobSize)).radius(new QuadRadiusState(knobSize / 2)).color(new QuadColorState(Color.WHITE)).build().render(matrix, knobX - knobSize / 2, sliderY + 2 - knobSize / 2);

        renderTextSafely(matrix, valueText, knobX + 8, sliderY, Color.GRAY, 10);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button interacts; any other button leaves every drag flag unchanged.
        if (button != 0) return;

        // The top 20 pixels act as the title bar that starts a panel drag.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 20) {
            isDraggingPanel = true;
            dragOffsetX = (float) (mouseX - x);
            dragOffsetY = (float) (mouseY - y);
        }

        // Rows span the panel's width. 25 to 50 cycles the type, while 50 to 75 and 75 to 100 grab
        // the two sliders; a shared edge belongs to the lower row.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y + 25 && mouseY < y + 50) {
            module.cycleParticleType();
        }

        if (mouseX >= x && mouseX <= x + width && mouseY >= y + 50 && mouseY < y + 75) {
            isDraggingAmount = true;
            // Setting the value on the press means a plain click jumps the slider to the cursor.
            updateAmountFromMouse(mouseX);
        }

        if (mouseX >= x && mouseX <= x + width && mouseY >= y + 75 && mouseY <= y + 100) {
            isDraggingLifespan = true;
            updateLifespanFromMouse(mouseX);
        }
    }

    /**
     * Panel dragging is handled in render, so only the slider flags matter here. The two slider
     * bands do not overlap, so one press sets at most one of them.
     */
    public void mouseDragged(double mouseX, double mouseY, int button) {
        if (button != 0) return;

        if (isDraggingAmount) {
            updateAmountFromMouse(mouseX);
        }
        if (isDraggingLifespan) {
            updateLifespanFromMouse(mouseX);
        }
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            isDraggingPanel = false;
            isDraggingAmount = false;
            isDraggingLifespan = false;
        }
    }

    private void updateAmountFromMouse(double mouseX) {
        float sliderX = x + 10;
        float sliderWidth = width - 20;
        // Maps cursor x across the 130-pixel track (width 150 minus 20) to a ratio from 0 to 1.
        // The ratio is clamped, so positions past either end pin at the limits.
        float ratio = (float) class_3532.method_15350((mouseX - sliderX) / sliderWidth, 0.0, 1.0);
        // Truncation floors the value. A cursor at x + 75 gives ratio 65 / 130 = 0.5, and 5 +
        // (int) 22.5 = 27. The value 50 is reached only at the far end.
        int value = 5 + (int) (ratio * 45.0f);
        module.setParticleAmount(value);
    }

    private void updateLifespanFromMouse(double mouseX) {
        float sliderX = x + 10;
        float sliderWidth = width - 20;
        float ratio = (float) class_3532.method_15350((mouseX - sliderX) / sliderWidth, 0.0, 1.0);
        // Uses the same mapping onto 1000 to 5000: a ratio of 0.5 gives 3000, which is shown as
        // 3.0s.
        int value = 1000 + (int) (ratio * 4000.0f);
        module.setParticleLifespan(value);
    }

    private void renderTextSafely(Matrix4f matrix, String text, float x, float y, Color color, float size) {
        // Null or empty text returns before any text builder is made.
        if (text == null || text.isEmpty()) {
            return;
        }
        Builder.text().font(FONT.get()).text(text).color(color).size(size).build().render(matrix, x, y);
    }
}
