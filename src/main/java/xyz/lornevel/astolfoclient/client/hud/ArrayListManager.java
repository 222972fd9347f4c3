/*
 * Draws the enabled modules, except ArrayListModule, as a right-aligned column of 14-unit rows.
 * Each row has a dark translucent background, a 2-unit theme-coloured stripe on its right edge and
 * the module name. Rows are sorted so the widest name is on top. Each row's colour is sampled from
 * ThemeManager at an offset that grows per row, so the stripes form a gradient.
 */
package xyz.lornevel.astolfoclient.client.hud;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dev.sxmurxy.mre.builders.Builder;
import dev.sxmurxy.mre.builders.states.QuadColorState;
import dev.sxmurxy.mre.builders.states.SizeState;
import dev.sxmurxy.mre.msdf.MsdfFont;

import java.awt.Color;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.module.Module;
import xyz.lornevel.astolfoclient.client.module.modules.render.ArrayListModule;

@Environment(EnvType.CLIENT)
public class ArrayListManager {
    private final class_310 client = class_310.method_1551();
    /**
     * Memoized so the font is built on the first get() during rendering, then shared by every
     * instance and every frame.
     */
    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() -> 
        MsdfFont.builder()
            .atlas("biko")
            .data("biko")
            .build()
    );
    
    public void render(class_332 context) {
        Matrix4f matrix = context.method_51448().method_23760().method_23761();
        float y = 2;
        long offset = 0;
        
        // Получаем и сортируем модули (самые широкие сверху)
        List<Module> enabledModules = AstolfoclientClient.moduleManager.getModules().stream()
            .filter(Module::isEnabled)
            .filter(m -> !(m instanceof ArrayListModule)) // Не показываем ArrayList модуль
            .sorted(Comparator.comparingInt(m -> -client.field_1772.method_1727(m.getName())))
            .collect(Collectors.toList());
        
        for (Module module : enabledModules) {
            String moduleName = module.getName();
            // The extra 10 leaves 5 units before the text, which is drawn at x + 5, and 5 units
            // after it, where the stripe sits.
            float width = client.field_1772.method_1727(moduleName) + 10;
            float height = 14;
            // Right-aligns the row with a 2-unit margin: if method_4486() is 400 and the row width
            // is 60, then x is 338.
            float x = client.method_22683().method_4486() - width - 2;
            
            // Задний фон
            Builder.rectangle()
                .size(new SizeState(width, height))
                .color(new QuadColorState(new Color(10, 10, 15, 180)))
                .build()
                .render(matrix, x, y);
            
            // Цветная полоска справа
            Color moduleColor = new Color(ThemeManager.getThemedColor(offset));
            // The stripe is drawn at x + width - 2, so it covers the last 2 units inside the
            // background rather than extending past it.
            Builder.rectangle()
                .size(new SizeState(2, height))
                .color(new QuadColorState(moduleColor))
                .build()
                .render(matrix, x + width - 2, y);
            
            // Текст
            Builder.text()
                .font(FONT.get())
                .text(moduleName)
                .color(Color.WHITE)
                .size(10)
                .build()
                .render(matrix, x + 5, y + 3);
            
            y += height; // Без отступа между элементами
            // The first row samples offset 0, the second 200, and so on, so each row's stripe
            // colour is further along the theme.
            offset += 200;
        }
    }
}
