/*
 * Draws one module's row in the click GUI, with its name on the left and an on/off switch on the
 * right, and toggles the module on a left click anywhere in the row. The owner sets the public x
 * and y before each render call. Each frame, render eases toggleAnimation toward the module's
 * state. That one value drives both the switch colour and the knob position, so the switch slides
 * instead of snapping.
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

import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.Module;

@Environment(EnvType.CLIENT)
public class ModuleButton {
    public Module module;
    public double x, y, width, height;
    /**
     * Runs from 0 (off) to 1 (on) and starts at 0, so a module that is already enabled animates on
     * during its first frames.
     */
    private float toggleAnimation = 0;

    /**
     * The font is built on the first get and then shared by every button.
     */
    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() ->
            MsdfFont.builder().atlas("biko").data("biko").build()
    );

    public ModuleButton(Module module, double width) {
        this.module = module;
        this.width = width;
        this.height = 25;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // Each frame moves the value a fraction delta*0.3 of the remaining distance toward 1 when
        // the module is enabled, or toward 0 when it is disabled, so it closes in on the target
        // over several frames.
        toggleAnimation = class_3532.method_16439(delta * 0.3f, toggleAnimation, module.isEnabled() ? 1.0f : 0.0f);

        // With the 25-pixel height, the text top sits at y + 7.5, which centres the size-12 name
        // in the row.
        Builder.text()
                .font(FONT.get())
                .text(module.getName())
                .color(Color.WHITE)
                .size(12)
                .build()
                .render(matrix, (float) (x + 10), (float) (y + height / 2 - 5));

        float switchWidth = 30;
        float switchHeight = 14;
        float switchX = (float) (x + this.width - switchWidth - 10);
        float switchY = (float) (y + (height - switchHeight) / 2);

        // Цвет переключателя плавно переходит от серого к цвету темы
        Color disabledColor = new Color(50, 50, 55);
        Color enabledColor = new Color(ThemeManager.getThemedColor(0L));

        // Blends each channel linearly. With toggleAnimation 0.5, an off red of 50 and a theme red
        // of 250, r = 50 + 200 * 0.5 = 150. The int cast truncates any fraction.
        int r = (int) (disabledColor.getRed() + (enabledColor.getRed() - disabledColor.getRed()) * toggleAnimation);
        int g = (int) (disabledColor.getGreen() + (enabledColor.getGreen() - disabledColor.getGreen()) * toggleAnimation);
        int b = (int) (disabledColor.getBlue() + (enabledColor.getBlue() - disabledColor.getBlue()) * toggleAnimation);
        Color switchBg = new Color(r, g, b);

        Builder.rectangle()
                .size(new SizeState(switchWidth, switchHeight))
                .radius(new QuadRadiusState(switchHeight / 2))
                .color(new QuadColorState(switchBg))
                .build()
                .render(matrix, switchX, switchY);

        // The knob is 10 pixels square (14 - 4). It slides from 2 pixels into the track when off
        // to 16 when on, which leaves a 2-pixel margin on the left and 4 on the right of the
        // 30-wide track.
        float circleX = switchX + 2 + 14 * toggleAnimation;
        float circleY = switchY + 2;
        Builder.rectangle()
                .size(new SizeState(switchHeight - 4, switchHeight - 4))
                .radius(new QuadRadiusState((switchHeight - 4) / 2))
                .color(new QuadColorState(Color.WHITE))
                .build()
                .render(matrix, circleX, circleY);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // The hit area is the whole row with inclusive edges, and only button 0 toggles.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height && button == 0) {
            module.toggle();
        }
    }
}
