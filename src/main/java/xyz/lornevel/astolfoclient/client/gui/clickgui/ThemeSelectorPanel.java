/*
 * Lists every theme in the ThemeManager enum in a draggable panel, one row each with a colour
 * swatch and name. The current theme is marked with a short bar in the theme colour, and a left
 * click on a row makes that theme current. The panel height is fixed at construction from the
 * enum's size. Both render and mouseClicked walk the enum in the same order with the same 20-pixel
 * step, so drawn rows and hit rows line up. A drag starts from the 20-pixel title strip and is
 * applied in render until mouseReleased.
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

import xyz.lornevel.astolfoclient.client.config.ThemeManager;

@Environment(EnvType.CLIENT)
public class ThemeSelectorPanel {
    public float x, y, width, height;
    /**
     * True from a left press on the title strip until the next left release.
     */
    private boolean isDragging = false;
    private float dragOffsetX, dragOffsetY;

    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() ->
            MsdfFont.builder().atlas("biko").data("biko").build()
    );

    public ThemeSelectorPanel(float x, float y) {
        this.x = x;
        this.y = y;
        this.width = 130;
        // One 20-pixel title strip plus 20 pixels per theme, so five themes would give 120.
        this.height = 20 + ThemeManager.Theme.values().length * 20;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (isDragging) {
            this.x = mouseX - this.dragOffsetX;
            this.y = mouseY - this.dragOffsetY;
        }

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

        Builder.text().font(FONT.get()).text("Themes").color(Color.WHITE).size(12).build().render(matrix, x + 5, y + 5);

        float currentY = y + 20;
        for (ThemeManager.Theme theme : ThemeManager.Theme.values()) {
            // Capitalises only the first letter, so RAINBOW becomes Rainbow. This needs a name of
            // at least one character, which every enum constant has.
            String themeName = theme.name().substring(0, 1).toUpperCase() + theme.name().substring(1).toLowerCase();
            boolean isSelected = ThemeManager.getCurrentTheme() == theme;
            Color textColor = isSelected ? Color.WHITE : new Color(200, 200, 200);

            // Элементы строки центрируются по вертикали относительно середины строки
            float rowCenterY = currentY + 10;
            // Each offset is half of the element's height: the swatch is 12 pixels and the
            // selection bar 10. The text starts 4 pixels above the row's middle.
            float previewTopY = rowCenterY - 6;
            float selectionBarTopY = rowCenterY - 5;
            float textTopY = rowCenterY - 4;

            renderColorPreview(matrix, x + 10, previewTopY, theme);
            if (isSelected) {
                // The 2-pixel bar sits in the gap left of the swatch at x + 10 and uses the live
                // themed colour.
                Builder.rectangle().size(new SizeState(2, 10)).color(new QuadColorState(new Color(ThemeManager.getThemedColor(0L)))).build().render(matrix, x + 5, selectionBarTopY);
            }
            Builder.text().font(FONT.get()).text(themeName).color(textColor).size(10).build().render(matrix, x + 28, textTopY);

            currentY += 20;
        }
    }

    /**
     * Fills a 12-pixel circle (radius 6 on a 12-pixel square) with a gradient set by four corner
     * colours.
     */
    private void renderColorPreview(Matrix4f matrix, float px, float py, ThemeManager.Theme theme) {
        if (theme == ThemeManager.Theme.RAINBOW) {
            // Rainbow uses three hues a third of the wheel apart at 0.7 saturation, with the first
            // hue repeated on the fourth corner.
            Color c1 = Color.getHSBColor(0.0f, 0.7f, 1.0f);
            Color c2 = Color.getHSBColor(0.33f, 0.7f, 1.0f);
            Color c3 = Color.getHSBColor(0.66f, 0.7f, 1.0f);
            Builder.rectangle().size(new SizeState(12, 12)).radius(new QuadRadiusState(6)).color(new QuadColorState(c1, c2, c3, c1)).build().render(matrix, px, py);
        } else {
            // A theme whose colour is null takes it from the custom hex string, which is parsed on
            // every frame. Color.decode throws NumberFormatException if the stored string is not a
            // valid number.
            Color color1 = theme.color1 != null ? theme.color1 : Color.decode(ThemeManager.getCustomColor1Hex());
            Color color2 = theme.color2 != null ? theme.color2 : Color.decode(ThemeManager.getCustomColor2Hex());
            Builder.rectangle().size(new SizeState(12, 12)).radius(new QuadRadiusState(6)).color(new QuadColorState(color1, color1, color2, color2)).build().render(matrix, px, py);
        }
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // The title strip runs from y to y + 20 and starts a drag. A press exactly on y + 20 also
        // falls inside the first theme row below it.
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 20 && button == 0) {
            isDragging = true;
            dragOffsetX = (float) (mouseX - x);
            dragOffsetY = (float) (mouseY - y);
        }

        float currentY = y + 20;
        // Walks the rows in the same order and spacing as render. Edges are inclusive, so the
        // break gives a shared edge to the upper row, and at most one theme is set per click.
        for (ThemeManager.Theme theme : ThemeManager.Theme.values()) {
            if (mouseX >= x && mouseX <= x + width && mouseY >= currentY && mouseY <= currentY + 20 && button == 0) {
                ThemeManager.setCurrentTheme(theme);
                break;
            }
            currentY += 20;
        }
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        // Only a left release ends the drag.
        if (button == 0) {
            isDragging = false;
        }
    }
}
