/*
 * Each test opens the click GUI through the real tick path and drives it with raw press, release,
 * drag and key calls on the screen. It then checks module settings, ThemeManager, or the texts a
 * frame draws. The coordinates follow the class comment's layout, so changing that layout means
 * moving these points.
 */
package xyz.lornevel.astolfoclient.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.sxmurxy.mre.builders.Builder;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.config.ThemeManager.Theme;
import xyz.lornevel.astolfoclient.client.module.Module;
import xyz.lornevel.astolfoclient.client.module.modules.render.CrosshairModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.ParticlesModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.ParticlesModule.ParticleType;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule.AnimationStyle;

/**
 * Drives the GUI as the game does, opened by its key on a 1280x720 window: the frame is at 365,185
 * (550x350), module rows start 10 below its top at x 485, 25 apart.
 */
class ClickGuiScreenTest {
    private class_310 client;
    private class_437 screen;

    @BeforeEach
    void open() throws Exception {
        client = Main.start();
        // RSHIFT (344) is held for one tick and then released, so the screen is opened by onTick's
        // key-edge logic.
        class_3675.heldKeys(client.method_22683().method_4490()).add(344);
        client.tick();
        class_3675.heldKeys(client.method_22683().method_4490()).clear();
        screen = client.field_1755;
    }

    @AfterEach
    void restore() {
        ThemeManager.setCurrentTheme(Theme.ASTOLFO);
    }

    private Module module(String name) {
        return AstolfoclientClient.moduleManager.getModuleByName(name);
    }

    /** A press and release at one point. */
    private void click(double x, double y, int button) {
        screen.method_25402(x, y, button);
        screen.method_25406(x, y, button);
    }

    /** The texts one frame draws, with the mouse at x, y. */
    private List<String> frame(int x, int y) {
        Builder.DRAWN.clear();
        client.renderFrame(x, y);
        return Builder.DRAWN.stream().filter(d -> d.text() != null).map(Builder.Drawn::text).toList();
    }

    @Test
    void moduleRowsToggleAndCategoriesSwitchTheList() {
        // y 200 falls in the first row (195 to 220) of the first category, which toggles
        // FullBright on a left click.
        click(600, 200, 0);
        assertTrue(module("FullBright").isEnabled());
        // The right button does not toggle a row; later tests use it on other rows to open their
        // settings panels.
        click(600, 200, 1);
        assertTrue(module("FullBright").isEnabled());

        // x 400 lies left of the module rows at 485, so these clicks switch categories, and the
        // list then shows NameProtect in its second row.
        click(400, 265, 0);
        assertFalse(frame(0, 0).contains("TargetHud"));
        click(600, 225, 0);
        assertTrue(module("NameProtect").isEnabled());
        click(400, 240, 0);
        assertTrue(frame(0, 0).contains("TargetHud"));
    }

    @Test
    void searchFiltersTypingAndEscapeLeavesThenCloses() {
        click(400, 510, 0);
        "handx".chars().forEach(c -> screen.method_25400((char) c, 0));
        // In GLFW, 259 is backspace, so the query goes from handx to hand.
        screen.method_25404(259, 0, 0);
        List<String> texts = frame(0, 0);
        assertTrue(texts.contains("Searching..."));
        assertTrue(texts.get(texts.size() - 2).startsWith("hand"));
        assertEquals("HandPosition", texts.get(texts.size() - 1));
        click(600, 230, 0);
        assertTrue(module("HandPosition").isEnabled());

        // The first Escape (256) leaves the search and keeps the screen open; only the second
        // closes it.
        screen.method_25404(256, 0, 0);
        assertSame(screen, client.field_1755);
        assertTrue(frame(0, 0).contains("Search"));
        screen.method_25404(256, 0, 0);
        assertNull(client.field_1755);
    }

    @Test
    void themePanelSetsTheClickedThemeAndMovesByItsHeader() {
        click(400, 495, 0);
        assertTrue(frame(0, 0).contains("Rainbow"));
        click(950, 255, 0);
        assertEquals(Theme.OCEAN, ThemeManager.getCurrentTheme());

        // The header is pressed at 930,190 and released at 630,90 after a frame drawn with the
        // mouse there, moving the panel by -300,-100.
        screen.method_25402(930, 190, 0);
        frame(630, 90);
        screen.method_25406(630, 90, 0);
        // Ocean was at 950,255; after the move the same row is at 650,155, so 650,180 is one row
        // lower and selects Forest.
        click(650, 90 + 20 + 70, 0);
        assertEquals(Theme.FOREST, ThemeManager.getCurrentTheme());
    }

    @Test
    void particlePanelCyclesTheTypeAndSlidesAmountAndLifespan() {
        ParticlesModule particles = (ParticlesModule) module("Particles");
        // A right click on the Particles row opens its settings panel.
        click(600, 405, 1);
        assertTrue(frame(0, 0).contains("Particle Settings"));
        click(950, 220, 0);
        // Two clicks on the type row end at STAR, one step after HEART, so only one of the two
        // points cycles the type.
        click(1200, 220, 0);
        assertEquals(ParticleType.STAR, particles.getCurrentType());
        click(1000, 245, 0);
        assertEquals(27, particles.getParticleAmount());
        screen.method_25402(935, 270, 0);
        // Pressing at the left end sets the minimum lifespan of 1000, and dragging far right stops
        // at the 5000 maximum without touching the amount.
        assertEquals(1000, particles.getParticleLifespan());
        screen.method_25403(1200, 270, 0, 265, 0);
        assertEquals(5000, particles.getParticleLifespan());
        assertEquals(27, particles.getParticleAmount());
    }

    @Test
    void handPanelSlidesScrollsResetsAndPreviewsTheHand() {
        HandPositionModule hand = (HandPositionModule) module("HandPosition");
        click(600, 430, 1);
        frame(0, 0);
        // Opening the panel draws one hand preview in the next frame.
        assertEquals(1, client.field_1773.handRenders);

        click(282.5, 236, 0);
        assertEquals(0.5f, hand.getMainHandPos()[0], 1e-4);
        // After the method_25401 call with -100, y 456 reaches the off-hand scale slider; after
        // the call with 100, y 236 is back on main-hand X position.
        screen.method_25401(200, 300, 0, -100);
        click(315, 456, 0);
        assertEquals(2f, hand.getOffHandScale()[0]);
        click(315, 188, 0);
        assertEquals(0f, hand.getMainHandRot()[2]);
        screen.method_25401(200, 300, 0, 100);
        click(185, 236, 0);
        assertEquals(-1f, hand.getMainHandPos()[0], 1e-4);

        // After a press at x 200, a drag and a release at x 315 on y 513, every value ends at
        // HandPositionModule.reset's identity values.
        screen.method_25402(200, 513, 0);
        screen.method_25403(315, 513, 0, 115, 0);
        screen.method_25406(315, 513, 0);
        assertEquals(0f, hand.getMainHandPos()[0]);
        assertEquals(1f, hand.getOffHandScale()[0]);
        assertEquals(0f, hand.getOffHandPos()[2]);
        click(600, 430, 1);
        frame(0, 0);
        // The count stays at 1, so the frame after the second right click drew no further preview.
        assertEquals(1, client.field_1773.handRenders);
    }

    @Test
    void swingPanelCyclesTheStyleAndResetsToVanilla() {
        SwingAnimationModule swing = (SwingAnimationModule) module("SwingAnimation");
        click(600, 455, 1);
        assertTrue(frame(0, 0).contains("Style: DEFAULT"));
        click(250, 570, 0);
        assertEquals(AnimationStyle.ONE, swing.getCurrentStyle());
        // Clicks at x 600 on the style rows change nothing; only the x 250 points act, and the one
        // at 595 resets to VANILLA.
        click(600, 570, 0);
        click(600, 595, 0);
        assertEquals(AnimationStyle.ONE, swing.getCurrentStyle());
        click(250, 595, 0);
        assertEquals(AnimationStyle.VANILLA, swing.getCurrentStyle());
    }

    @Test
    void crosshairPanelSlidesSwitchesAndResets() {
        CrosshairModule crosshair = (CrosshairModule) module("Crosshair");
        click(600, 480, 1);
        assertTrue(frame(0, 0).contains("Crosshair Settings"));
        // 2.75 is halfway through the 0.5 to 5 thickness range.
        click(1015, 393, 0);
        assertEquals(2.75f, crosshair.getThickness(), 1e-4);
        screen.method_25402(1015, 418, 0);
        // Dragging far past the slider stops at the 10 maximum, and a click at x 935 gives the gap
        // its 0 minimum.
        screen.method_25403(2000, 418, 0, 985, 0);
        assertEquals(10f, crosshair.getLength(), 1e-4);
        screen.method_25406(2000, 418, 0);
        click(935, 443, 0);
        assertEquals(0f, crosshair.getGap());

        click(1000, 460, 0);
        assertTrue(crosshair.hasDynamicGap());
        click(1000, 480, 0);
        assertTrue(crosshair.usesEntityColor());
        // The reset row clears both switches and puts thickness back to CrosshairModule.reset's
        // default of 1.
        click(1000, 495, 0);
        assertFalse(crosshair.hasDynamicGap() || crosshair.usesEntityColor());
        assertEquals(1f, crosshair.getThickness());
    }
}
