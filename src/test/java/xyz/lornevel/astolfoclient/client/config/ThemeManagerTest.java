/*
 * Samples ThemeManager's colour at offsets spread over a few seconds for custom, fixed and rainbow
 * themes, and checks that cycling wraps. The current theme is static, so restore puts ASTOLFO back
 * after every test.
 */
package xyz.lornevel.astolfoclient.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import xyz.lornevel.astolfoclient.client.config.ThemeManager.Theme;

class ThemeManagerTest {

    @AfterEach
    void restore() {
        ThemeManager.setCurrentTheme(Theme.ASTOLFO);
    }

    @Test
    void customColoursAreTheOnesGiven() {
        ThemeManager.setCustomColors("#123456", "#123456");
        ThemeManager.setCurrentTheme(Theme.CUSTOM);
        // The blend truncates, so a channel may land one below the colour given.
        for (long offset = 0; offset < 5000; offset += 250) {
            Color color = new Color(ThemeManager.getThemedColor(offset));
            assertEquals(0x12, color.getRed(), 1);
            assertEquals(0x34, color.getGreen(), 1);
            assertEquals(0x56, color.getBlue(), 1);
        }
    }

    @Test
    void fixedThemesBlendBetweenTheirTwoColours() {
        ThemeManager.setCurrentTheme(Theme.CRIMSON);
        for (long offset = 0; offset < 5000; offset += 250) {
            Color color = new Color(ThemeManager.getThemedColor(offset));
            // CRIMSON's red must stay between 0x8B and 0xDC at every offset, while green and blue
            // stay low.
            assertTrue(color.getRed() >= 0x8B && color.getRed() <= 0xDC, "red " + color.getRed());
            assertTrue(color.getGreen() <= 0x14 && color.getBlue() <= 0x3C);
        }
    }

    @Test
    void rainbowSpreadsFullHuesOverItsOffsets() {
        ThemeManager.setCurrentTheme(Theme.RAINBOW);
        Set<Integer> colours = new HashSet<>();
        for (long offset = 0; offset < 4000; offset += 1000) {
            Color color = new Color(ThemeManager.getThemedColor(offset));
            // Some channel is at 255 for each sample, and the four offsets 1000 apart give four
            // different colours.
            assertEquals(255, Math.max(color.getRed(), Math.max(color.getGreen(), color.getBlue())));
            colours.add(color.getRGB());
        }
        assertEquals(4, colours.size());
    }

    @Test
    void cycleFollowsDeclarationOrderAndWraps() {
        // Expects ASTOLFO as the starting theme, which restore leaves after each test; CUSTOM, the
        // last theme, wraps to ASTOLFO.
        ThemeManager.cycleTheme();
        assertEquals(Theme.SUNSET, ThemeManager.getCurrentTheme());
        ThemeManager.setCurrentTheme(Theme.CUSTOM);
        ThemeManager.cycleTheme();
        assertEquals(Theme.ASTOLFO, ThemeManager.getCurrentTheme());
    }
}
