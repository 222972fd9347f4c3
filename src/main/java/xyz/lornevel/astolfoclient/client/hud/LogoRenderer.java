/*
 * Draws a rounded bar at (10,10) when client.field_1724 is non-null. The bar holds an "Astolfo"
 * segment with a drop shadow, followed by segments for the method_5477 name, the FPS figure and a
 * latency string. Each segment is its measured text width plus 10 units of padding on each side,
 * and the segments are separated by thin dividers. The outline's colours are sampled from
 * ThemeManager using a time-based offset, so the border shifts from frame to frame.
 */
package xyz.lornevel.astolfoclient.client.hud;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dev.sxmurxy.mre.builders.Builder;
import dev.sxmurxy.mre.builders.states.QuadColorState;
import dev.sxmurxy.mre.builders.states.QuadRadiusState;
import dev.sxmurxy.mre.builders.states.SizeState;
import dev.sxmurxy.mre.msdf.MsdfFont;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.config.ThemeManager;

@Environment(EnvType.CLIENT)
public class LogoRenderer {
    private final class_310 client = class_310.method_1551();
    private static final Supplier<MsdfFont> BIKO_FONT = Suppliers.memoize(() -> 
        MsdfFont.builder()
            .atlas("biko")
            .data("biko")
            .build()
    );
    
    public void render(class_332 context) {
        // Every later read of field_1724 (name, field_3944, method_5667) needs it present, so
        // nothing is drawn without it.
        if (client.field_1724 == null) return;
        
        String logoText = "Astolfo";
        
        // Информация для отображения
        List<String> infoElements = new ArrayList<>();
        infoElements.add(client.field_1724.method_5477().getString());
        infoElements.add(client.method_47599() + " FPS");
        
        class_640 playerListEntry = client.field_1724.field_3944.method_2871(client.field_1724.method_5667());
        // When the lookup returns null, "N/A" is used, which keeps the third segment in place so
        // widths and dividers still line up.
        infoElements.add(playerListEntry != null ? playerListEntry.method_2959() + "ms" : "N/A");
        
        // Размеры
        float x = 10, y = 10;
        float height = 22;
        float totalRadius = 11;
        float padding = 10;
        
        // Вычисляем размеры
        float logoWidth = client.field_1772.method_1727(logoText);
        float logoSegmentWidth = logoWidth + padding * 2;
        
        float infoWidth = 0;
        for (String info : infoElements) {
            infoWidth += client.field_1772.method_1727(info) + padding * 2;
        }
        
        // Example: logo width 40 gives a 60 segment; info widths 50, 30 and 20 give 70 + 50 + 40 =
        // 160; the total is 60 + 160 + 5 = 225. The padding / 2 term leaves 5 spare units after
        // the last segment.
        float totalWidth = logoSegmentWidth + infoWidth + (padding / 2);
        
        Matrix4f matrix = context.method_51448().method_23760().method_23761();
        
        // Цвета для анимации
        long timeOffset = System.currentTimeMillis() / 10;
        Color color1 = new Color(ThemeManager.getThemedColor(timeOffset));
        Color color2 = new Color(ThemeManager.getThemedColor(timeOffset + 300));
        
        // Внешний фон
        Builder.rectangle()
            .size(new SizeState(totalWidth, height))
            .radius(new QuadRadiusState(totalRadius))
            .color(new QuadColorState(new Color(10, 10, 15, 200)))
            .smoothness(2)
            .build()
            .render(matrix, x, y);
            
        // Сегмент логотипа с градиентом
        Color logoBg1 = new Color(50, 50, 60, 210);
        Color logoBg2 = new Color(30, 30, 40, 210);
        
        // Drawn over the outer background with the same height and radius, so its rounded left end
        // lines up with the outer shape.
        Builder.rectangle()
            .size(new SizeState(logoSegmentWidth, height))
            .radius(new QuadRadiusState(totalRadius))
            .color(new QuadColorState(logoBg1, logoBg1, logoBg2, logoBg2))
            .smoothness(2)
            .build()
            .render(matrix, x, y);
            
        // Цветная рамка (тонкая линия)
        Builder.border()
            .size(new SizeState(totalWidth, height))
            .radius(new QuadRadiusState(totalRadius))
            .color(new QuadColorState(color1, color2, color2, color1))
            .thickness(0.75f)
            .smoothness(1, 1)
            .build()
            .render(matrix, x, y);
        
        // Текст логотипа
        float textX = x + (logoSegmentWidth - logoWidth) / 2;
        // With height 22 this places the text at y + 6.
        float textY = y + height / 2 - 5;
        
        // Тень текста
        Builder.text()
            .font(BIKO_FONT.get())
            .text(logoText)
            .color(new Color(0, 0, 0, 150))
            .size(14)
            .thickness(0.1f)  // базовая прочность 
            .build()
            .render(matrix, textX + 1, textY + 1);
            
        // Основной текст
        Builder.text()
            .font(BIKO_FONT.get())
            .text(logoText)
            .color(Color.WHITE)
            .size(14)
            .thickness(0.1f)
            .build()
            .render(matrix, textX, textY);
        
        // Информация справа от логотипа
        float infoX = x + logoSegmentWidth;
        
        for (String info : infoElements) {
            float segmentWidth = client.field_1772.method_1727(info) + padding * 2;
            // Equivalent to infoX + padding, centring the text within its segment.
            float textInfoX = infoX + (segmentWidth - client.field_1772.method_1727(info)) / 2;
            
            // Текст
            Builder.text()
                .font(BIKO_FONT.get())
                .text(info)
                .color(new Color(200, 200, 200))
                .size(12)
                .build()
                .render(matrix, textInfoX, textY + 1);
            
            // Advancing before the divider check puts infoX on this segment's right edge, where
            // the divider is drawn; the -0.5 centres the 1-wide line on that edge.
            infoX += segmentWidth;
            
            // Разделитель между сегментами
            if (infoElements.indexOf(info) < infoElements.size() - 1) {
                // The height of height - 10, placed at y + 5, gives a 12-unit line with 5 units
                // clear above and below.
                Builder.rectangle()
                    .size(new SizeState(1, height - 10))
                    .color(new QuadColorState(new Color(80, 80, 90, 150)))
                    .build()
                    .render(matrix, infoX - 0.5f, y + 5);
            }
        }
    }
}
