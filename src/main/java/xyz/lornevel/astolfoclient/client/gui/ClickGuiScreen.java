/*
 * Draws a centered, blurred panel with a category sidebar, a search box and a column of module
 * buttons, and routes mouse and keyboard input to them and to five side panels. method_25426 sets
 * guiX and guiY, and both drawing and hit-testing read them, so click regions repeat the offsets
 * used when drawing: 50 plus 25 per category, and 40 or 10 for the module list. Drawing and
 * clicking both call getCurrentButtons, which picks the visible buttons from either the search
 * text or the selected category, so the two always agree. Each toggle goes through
 * closeOtherPanels, so at most one side panel is open after any toggle.
 */
package xyz.lornevel.astolfoclient.client.gui;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dev.sxmurxy.mre.builders.Builder;
import dev.sxmurxy.mre.builders.states.QuadColorState;
import dev.sxmurxy.mre.builders.states.QuadRadiusState;
import dev.sxmurxy.mre.builders.states.SizeState;
import dev.sxmurxy.mre.msdf.MsdfFont;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.gui.clickgui.CrosshairSettingsPanel;
import xyz.lornevel.astolfoclient.client.gui.clickgui.HandSettingsPanel;
import xyz.lornevel.astolfoclient.client.gui.clickgui.ModuleButton;
import xyz.lornevel.astolfoclient.client.gui.clickgui.ParticleSettingsPanel;
import xyz.lornevel.astolfoclient.client.gui.clickgui.SwingAnimationSettingsPanel;
import xyz.lornevel.astolfoclient.client.gui.clickgui.ThemeSelectorPanel;
import xyz.lornevel.astolfoclient.client.module.Module.Category;
import xyz.lornevel.astolfoclient.client.module.modules.render.CrosshairModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.ParticlesModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;

@Environment(EnvType.CLIENT)
public class ClickGuiScreen extends class_437 {

    /**
     * One button per module, built once in the constructor with the content width (550 - 120 =
     * 430). Filtering returns new lists that reuse these same button objects, so their x and y are
     * overwritten on every draw and click.
     */
    private final List<ModuleButton> allModuleButtons;
    /**
     * Starts at the first enum constant, and is ignored for filtering and highlighting while
     * isSearching is true.
     */
    private Category selectedCategory = Category.values()[0];
    private boolean isSearching = false;
    /**
     * method_25400 appends to it and the backspace branch trims it. It is cleared only when search
     * mode is left with keyCode 256.
     */
    private String searchText = "";

    /**
     * A static handle shared by all instances. It is looked up on first use and reset to null
     * after any failure, so the next frame looks it up again.
     */
    private static Method renderHandMethod = null;

    /**
     * Each of the five side panels is created at 0,0 and positioned later in method_25426. Its own
     * open flag gates both its drawing and the input forwarded to it.
     */
    private ThemeSelectorPanel themePanel;
    private boolean isThemePanelOpen = false;

    private ParticleSettingsPanel particleSettingsPanel;
    private boolean isParticleSettingsPanelOpen = false;

    private HandSettingsPanel handSettingsPanel;
    private boolean isHandSettingsPanelOpen = false;

    private SwingAnimationSettingsPanel swingAnimationSettingsPanel;
    private boolean isSwingAnimationSettingsPanelOpen = false;

    private CrosshairSettingsPanel crosshairSettingsPanel;
    private boolean isCrosshairSettingsPanelOpen = false;

    /**
     * Fixed panel size: the sidebar takes the left 120 units and the module buttons fill the
     * remaining 430.
     */
    private final float guiWidth = 550;
    private final float guiHeight = 350;
    private float guiX, guiY;
    private final float sidebarWidth = 120;

    private final Color bgColor = new Color(0, 0, 0, 240);
    private final Color sidebarColor = new Color(16, 16, 16, 240);
    private final Color textColor = new Color(200, 200, 200);
    private final Color selectedTextColor = Color.WHITE;
    private final Color searchBoxColor = new Color(16, 16, 16);

    /**
     * Memoized, so the font is built on the first text draw and then reused by every instance.
     */
    private static final Supplier<MsdfFont> FONT = Suppliers.memoize(() -> MsdfFont.builder()
            .atlas("biko")
            .data("biko")
            .build());

    public ClickGuiScreen() {
        super(class_2561.method_43470("AstolfoClient GUI"));
        this.allModuleButtons = AstolfoclientClient.moduleManager.getModules().stream()
                .map(module -> new ModuleButton(module, guiWidth - sidebarWidth))
                .collect(Collectors.toList());
        this.themePanel = new ThemeSelectorPanel(0, 0);
        this.particleSettingsPanel = new ParticleSettingsPanel(0, 0);
        this.handSettingsPanel = new HandSettingsPanel(0, 0);
        this.swingAnimationSettingsPanel = new SwingAnimationSettingsPanel(0, 0);
        this.crosshairSettingsPanel = new CrosshairSettingsPanel(0, 0);
    }

    @Override
    protected void method_25426() {
        // Centers the panel. For example, with field_22789 = 960, guiX = (960 - 550) / 2 = 205;
        // the result is negative when that value is under 550.
        this.guiX = (this.field_22789 - guiWidth) / 2;
        this.guiY = (this.field_22790 - guiHeight) / 2;

        // The theme, particle and crosshair panels sit 10 units right of the main panel, and the
        // hand and swing panels sit 10 units left of it. The crosshair and swing panels are pushed
        // down by the height of the panel above them plus 10, read at this moment.
        themePanel.x = guiX + guiWidth + 10;
        themePanel.y = guiY;

        particleSettingsPanel.x = guiX + guiWidth + 10;
        particleSettingsPanel.y = guiY;

        handSettingsPanel.x = guiX - handSettingsPanel.width - 10;
        handSettingsPanel.y = guiY;

        swingAnimationSettingsPanel.x = guiX - swingAnimationSettingsPanel.width - 10;
        swingAnimationSettingsPanel.y = guiY + handSettingsPanel.height + 10;

        crosshairSettingsPanel.x = guiX + guiWidth + 10;
        crosshairSettingsPanel.y = guiY + themePanel.height + 10;
    }

    @Override
    public void method_52752(class_332 context) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw the player's hand as a live preview while the hand settings are open
        if (isHandSettingsPanelOpen && this.field_22787 != null && this.field_22787.field_1773 != null) {
            // Finds method_3172 on class_757 by name and parameter types once and makes it
            // accessible. It is then invoked on field_1773 with context.method_51448(), the result
            // of method_19418 and delta.
            try {
                if (renderHandMethod == null) {
                    renderHandMethod = class_757.class.getDeclaredMethod("method_3172", class_4587.class, class_4184.class, float.class);
                    renderHandMethod.setAccessible(true);
                }
                renderHandMethod.invoke(this.field_22787.field_1773,
                        context.method_51448(),
                        this.field_22787.field_1773.method_19418(),
                        delta);
            } catch (Exception e) {
                // The failure is printed and swallowed, so the rest of the screen still draws this
                // frame.
                e.printStackTrace();
                renderHandMethod = null;
            }
        }

        // A single matrix, taken before any drawing, is shared by every shape and text call below.
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // Order matters: the blur is drawn first, then the 240-alpha background, then the sidebar
        // over its left part, so each later layer covers the earlier ones.
        Builder.blur()
                .size(new SizeState(guiWidth, guiHeight))
                .radius(new QuadRadiusState(8))
                .blurRadius(20.0f)
                .color(new QuadColorState(new Color(0, 0, 0, 100)))
                .build()
                .render(matrix, guiX, guiY);

        Builder.rectangle()
                .size(new SizeState(guiWidth, guiHeight))
                .radius(new QuadRadiusState(8))
                .color(new QuadColorState(bgColor))
                .build()
                .render(matrix, guiX, guiY);

        // Only two corners are rounded (8, 0, 8, 0), so the sidebar's inner edge meets the content
        // area without a curve.
        Builder.rectangle()
                .size(new SizeState(sidebarWidth, guiHeight))
                .radius(new QuadRadiusState(8, 0, 8, 0))
                .color(new QuadColorState(sidebarColor))
                .build()
                .render(matrix, guiX, guiY);

        // The title is drawn twice, first one unit down and right in translucent black, to give it
        // a drop shadow.
        renderTextSafely(matrix, "Astolfo", guiX + 16, guiY + 16, new Color(0, 0, 0, 150), 22);
        renderTextSafely(matrix, "Astolfo", guiX + 15, guiY + 15, Color.WHITE, 22);

        // Category rows start 50 below the top and step by 25. method_25402 repeats these offsets
        // for hit-testing, so both places must change together.
        float categoryY = guiY + 50;
        for (Category category : Category.values()) {
            boolean isSelected = category == selectedCategory;
            Color color = isSelected && !isSearching ? selectedTextColor : textColor;
            if (isSelected && !isSearching) {
                // The selected row gets a 3 by 15 bar at the sidebar's left edge in the first
                // theme color, drawn 2 units above the text's y. The bar is hidden while
                // searching.
                Color themeColor = new Color(ThemeManager.getThemedColor(0));
                Builder.rectangle().size(new SizeState(3, 15)).color(new QuadColorState(themeColor)).build()
                        .render(matrix, guiX, categoryY - 2);
            }
            renderTextSafely(matrix, category.name(), guiX + 15, categoryY, color, 14);
            categoryY += 25;
        }

        // The labels sit 40 and 25 above the bottom. Their click bands in method_25402 start 45
        // and 30 above it and are each 15 tall.
        renderTextSafely(matrix, "Themes", guiX + 15, guiY + guiHeight - 40, this.textColor, 10);
        renderTextSafely(matrix, isSearching ? "Searching..." : "Search", guiX + 15, guiY + guiHeight - 25, this.textColor, 10);

        float moduleX = guiX + sidebarWidth;
        float moduleY = guiY;

        List<ModuleButton> buttonsToRender = getCurrentButtons();

        // In search mode a 410-wide box (430 - 20) takes the top of the content area, and the list
        // starts 40 down instead of 10. These are the same start offsets that method_25402 uses
        // for clicks.
        if (isSearching) {
            Builder.rectangle().size(new SizeState(guiWidth - sidebarWidth - 20, 25))
                    .radius(new QuadRadiusState(5))
                    .color(new QuadColorState(this.searchBoxColor))
                    .build()
                    .render(matrix, moduleX + 10, moduleY + 10);
            // The cursor is added only to this local copy, so searchText never holds the
            // underscore. Milliseconds divided by 500 change parity every half second, which shows
            // the cursor for 500 ms and hides it for 500 ms.
            String textToRender = searchText;
            // Blinking cursor
            if (System.currentTimeMillis() / 500 % 2 == 0) textToRender += "_";
            renderTextSafely(matrix, textToRender, moduleX + 15, moduleY + 18, Color.WHITE, 12);
            moduleY += 40;
        } else {
            moduleY += 10;
        }

        // Buttons are stacked by their own height. Each button's position is written before it is
        // drawn because the same objects are reused across categories and search results.
        for (ModuleButton button : buttonsToRender) {
            button.x = moduleX;
            button.y = moduleY;
            button.render(context, mouseX, mouseY, delta);
            moduleY += button.height;
        }

        // The side panels are drawn last, so they appear over the main panel.
        if (isThemePanelOpen) {
            themePanel.render(context, mouseX, mouseY, delta);
        }
        if (isParticleSettingsPanelOpen) {
            particleSettingsPanel.render(context, mouseX, mouseY, delta);
        }
        if (isHandSettingsPanelOpen) {
            handSettingsPanel.render(context, mouseX, mouseY, delta);
        }
        if (isSwingAnimationSettingsPanelOpen) {
            swingAnimationSettingsPanel.render(context, mouseX, mouseY, delta);
        }
        if (isCrosshairSettingsPanelOpen) {
            crosshairSettingsPanel.render(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Returns early on null or empty text. Otherwise it draws with the shared memoized font at the
     * given size and position.
     */
    private void renderTextSafely(Matrix4f matrix, String text, float x, float y, Color color, float size) {
        if (text == null || text.isEmpty()) return;
        Builder.text()
                .font(FONT.get())
                .text(text)
                .color(color)
                .size(size)
                .build()
                .render(matrix, x, y);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Every open panel receives the click first, wherever the pointer is. The checks below
        // stop the click from reaching the main panel only when it lands inside an open panel's
        // bounds.
        if (isThemePanelOpen) themePanel.mouseClicked(mouseX, mouseY, button);
        if (isParticleSettingsPanelOpen) particleSettingsPanel.mouseClicked(mouseX, mouseY, button);
        if (isHandSettingsPanelOpen) handSettingsPanel.mouseClicked(mouseX, mouseY, button);
        if (isSwingAnimationSettingsPanelOpen) swingAnimationSettingsPanel.mouseClicked(mouseX, mouseY, button);
        if (isCrosshairSettingsPanelOpen) crosshairSettingsPanel.mouseClicked(mouseX, mouseY, button);

        if (isThemePanelOpen && isMouseOver(mouseX, mouseY, themePanel.x, themePanel.y, themePanel.width, themePanel.height)) return true;
        if (isParticleSettingsPanelOpen && isMouseOver(mouseX, mouseY, particleSettingsPanel.x, particleSettingsPanel.y, particleSettingsPanel.width, particleSettingsPanel.height)) return true;
        if (isHandSettingsPanelOpen && isMouseOver(mouseX, mouseY, handSettingsPanel.x, handSettingsPanel.y, handSettingsPanel.width, handSettingsPanel.height)) return true;
        if (isSwingAnimationSettingsPanelOpen && isMouseOver(mouseX, mouseY, swingAnimationSettingsPanel.x, swingAnimationSettingsPanel.y, swingAnimationSettingsPanel.width, swingAnimationSettingsPanel.height)) return true;
        if (isCrosshairSettingsPanelOpen && isMouseOver(mouseX, mouseY, crosshairSettingsPanel.x, crosshairSettingsPanel.y, crosshairSettingsPanel.width, crosshairSettingsPanel.height)) return true;

        List<ModuleButton> currentButtons = getCurrentButtons();

        if (button == 0) {
            // With guiHeight 350 this band spans guiY + 305 to guiY + 320 across the whole sidebar
            // width, which covers the Themes label drawn at guiY + 310.
            if (isMouseOver(mouseX, mouseY, guiX, guiY + guiHeight - 45, sidebarWidth, 15)) {
                isThemePanelOpen = !isThemePanelOpen;
                closeOtherPanels("theme");
                return true;
            }
            // Enters search mode. It is left only through keyCode 256 in method_25404.
            if (isMouseOver(mouseX, mouseY, guiX, guiY + guiHeight - 30, sidebarWidth, 15)) {
                isSearching = true;
                return true;
            }
            // Category rows cannot be clicked while searching. Each band starts 5 above its row's
            // text and is 25 tall, so the first covers guiY + 45 to guiY + 70 and the next starts
            // at guiY + 70; the first match wins on the shared edge.
            if (!isSearching) {
                float categoryY = guiY + 50;
                for (Category category : Category.values()) {
                    if (isMouseOver(mouseX, mouseY, guiX, categoryY - 5, sidebarWidth, 25)) {
                        selectedCategory = category;
                        return true;
                    }
                    categoryY += 25;
                }
            }

            // Uses the same start offsets and stacking as the drawing loop, so each button's
            // bounds match where it was drawn. Every listed button receives the click and tests
            // the hit itself.
            float moduleY = isSearching ? guiY + 40 : guiY + 10;
            for (ModuleButton moduleButton : currentButtons) {
                moduleButton.x = guiX + sidebarWidth;
                moduleButton.y = moduleY;
                moduleButton.mouseClicked(mouseX, mouseY, button);
                moduleY += moduleButton.height;
            }
        } else if (button == 1) {
            // Right click on a module toggles its settings panel
            float moduleY = isSearching ? guiY + 40 : guiY + 10;
            for (ModuleButton moduleButton : currentButtons) {
                // Only y is refreshed here. The hit test uses the content area's full 430 width
                // and the button's height, not the button's own bounds.
                moduleButton.y = moduleY;
                if (isMouseOver(mouseX, mouseY, guiX + sidebarWidth, moduleY, guiWidth - sidebarWidth, (float) moduleButton.height)) {
                    // A module with no side panel falls through these checks, so the loop keeps
                    // going and the call ends in the superclass.
                    if (moduleButton.module instanceof ParticlesModule) {
                        isParticleSettingsPanelOpen = !isParticleSettingsPanelOpen;
                        closeOtherPanels("particles");
                        return true;
                    }
                    if (moduleButton.module instanceof HandPositionModule) {
                        isHandSettingsPanelOpen = !isHandSettingsPanelOpen;
                        closeOtherPanels("hand");
                        return true;
                    }
                    if (moduleButton.module instanceof SwingAnimationModule) {
                        isSwingAnimationSettingsPanelOpen = !isSwingAnimationSettingsPanelOpen;
                        closeOtherPanels("swing");
                        return true;
                    }
                    if (moduleButton.module instanceof CrosshairModule) {
                        isCrosshairSettingsPanelOpen = !isCrosshairSettingsPanelOpen;
                        closeOtherPanels("crosshair");
                        return true;
                    }
                }
                moduleY += moduleButton.height;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Clears every open flag except the named one. The string must match a literal below exactly;
     * otherwise the panel that was just toggled is closed too.
     */
    private void closeOtherPanels(String except) {
        if (!except.equals("theme")) isThemePanelOpen = false;
        if (!except.equals("particles")) isParticleSettingsPanelOpen = false;
        if (!except.equals("hand")) isHandSettingsPanelOpen = false;
        if (!except.equals("swing")) isSwingAnimationSettingsPanelOpen = false;
        if (!except.equals("crosshair")) isCrosshairSettingsPanelOpen = false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releases go to each open panel regardless of pointer position, then on to the
        // superclass.
        if (isThemePanelOpen) themePanel.mouseReleased(mouseX, mouseY, button);
        if (isParticleSettingsPanelOpen) particleSettingsPanel.mouseReleased(mouseX, mouseY, button);
        if (isHandSettingsPanelOpen) handSettingsPanel.mouseReleased(mouseX, mouseY, button);
        if (isSwingAnimationSettingsPanelOpen) swingAnimationSettingsPanel.mouseReleased(mouseX, mouseY, button);
        if (isCrosshairSettingsPanelOpen) crosshairSettingsPanel.mouseReleased(mouseX, mouseY, button);
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags are forwarded only to the particle, hand and crosshair panels, and only the
        // position and button are passed.
        if (isParticleSettingsPanelOpen) particleSettingsPanel.mouseDragged(mouseX, mouseY, button);
        if (isHandSettingsPanelOpen) handSettingsPanel.mouseDragged(mouseX, mouseY, button);
        if (isCrosshairSettingsPanelOpen) crosshairSettingsPanel.mouseDragged(mouseX, mouseY, button);
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A scroll is consumed only when the pointer is over the open hand panel, and only the
        // vertical amount is passed on.
        if (isHandSettingsPanelOpen && isMouseOver(mouseX, mouseY, handSettingsPanel.x, handSettingsPanel.y, handSettingsPanel.width, handSettingsPanel.height)) {
            handSettingsPanel.mouseScrolled(verticalAmount);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Builds a new list on each call. While searching it keeps names containing the lowercased
     * search text, so a module named Particles matches "PAR" and empty text matches every module.
     * Otherwise it keeps the buttons in selectedCategory, in module-manager order.
     */
    private List<ModuleButton> getCurrentButtons() {
        if (isSearching) {
            return allModuleButtons.stream()
                    .filter(b -> b.module.getName().toLowerCase().contains(searchText.toLowerCase()))
                    .collect(Collectors.toList());
        }
        return allModuleButtons.stream()
                .filter(b -> b.module.getCategory() == selectedCategory)
                .collect(Collectors.toList());
    }

    /**
     * All four edges are inclusive, so a point on an edge shared by two regions matches whichever
     * region is tested first.
     */
    private boolean isMouseOver(double mouseX, double mouseY, float x, float y, float width, float height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (isSearching) {
            // While searching, every typed character is appended without filtering. Otherwise the
            // superclass handles it.
            this.searchText += chr;
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (isSearching) {
            // Backspace
            if (keyCode == 259 && !searchText.isEmpty()) {
                // Drops the last character. When the text is already empty, this key falls through
                // to the checks below and then to the superclass.
                searchText = searchText.substring(0, searchText.length() - 1);
                return true;
            }
            // Escape leaves search mode
            if (keyCode == 256) {
                // Returning here keeps the same press from reaching the method_25419 branch below.
                // So the first 256 press only clears the search, and a second press is needed to
                // reach method_25419.
                isSearching = false;
                searchText = "";
                return true;
            }
        }

        // Outside search mode, keyCode 256 calls method_25419 and is consumed, so the superclass
        // never sees it.
        if (keyCode == 256) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
