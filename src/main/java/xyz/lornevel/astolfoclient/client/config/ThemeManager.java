/*
 * Holds the color theme as static shared state and turns it into a packed ARGB color that changes
 * over time. getThemedColor reads currentTheme on each call, cycling hue for RAINBOW or blending
 * two colors for the rest, with CUSTOM taking its pair from the static custom fields. Changes made
 * through setCurrentTheme, cycleTheme or setCustomColors take effect on the next call.
 */
package xyz.lornevel.astolfoclient.client.config;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ThemeManager {

    @Environment(EnvType.CLIENT)
    public enum Theme {
        ASTOLFO(new Color(0xFF69B4), new Color(0x52E3FF)),
        SUNSET(new Color(0xFF8C00), new Color(0x8A2BE2)),
        OCEAN(new Color(0x00BFFF), new Color(0x00FFFF)),
        FOREST(new Color(0x228B22), new Color(0x7CFC00)),
        CRIMSON(new Color(0xDC143C), new Color(0x8B0000)),
        RAINBOW,
        CUSTOM;

        public Color color1;
        public Color color2;

        Theme(Color c1, Color c2) {
            this.color1 = c1;
            this.color2 = c2;
        }

        /**
         * RAINBOW and CUSTOM use this constructor, so their color1 and color2 stay null;
         * getThemedColor never reads them for those two.
         */
        Theme() {}
    }

    private static Theme currentTheme = Theme.ASTOLFO;
    private static Color customColor1 = Color.WHITE;
    private static Color customColor2 = Color.BLACK;

    public static int getThemedColor() {
        return getThemedColor(0);
    }

    public static int getThemedColor(long timeOffsetMs) {
        if (currentTheme == Theme.RAINBOW) {
            // Hue goes from 0 to 1 once every 4000 ms; e.g. 1000 ms into the cycle gives hue 0.25.
            float hue = (System.currentTimeMillis() + timeOffsetMs) % 4000L / 4000.0f;
            return Color.HSBtoRGB(hue, 0.7f, 1.0f);
        } else {
            Color c1 = currentTheme == Theme.CUSTOM ? customColor1 : currentTheme.color1;
            Color c2 = currentTheme == Theme.CUSTOM ? customColor2 : currentTheme.color2;
            // sine wave mapped to 0..1 blends back and forth between the two colors
            double time = Math.sin((System.currentTimeMillis() + timeOffsetMs) / 800.0);
            // The factor swings from 0 to 1 and back about every 5027 ms (2π × 800). At 0.5 the
            // ASTOLFO pair (255,105,180) and (82,227,255) blends to 168,166,217 after truncation,
            // and each channel stays within 0..255.
            double gradientFactor = (time + 1.0) / 2.0;
            int r = (int) (c1.getRed() * (1 - gradientFactor) + c2.getRed() * gradientFactor);
            int g = (int) (c1.getGreen() * (1 - gradientFactor) + c2.getGreen() * gradientFactor);
            int b = (int) (c1.getBlue() * (1 - gradientFactor) + c2.getBlue() * gradientFactor);
            return new Color(r, g, b).getRGB();
        }
    }

    public static Theme getCurrentTheme() { return currentTheme; }
    public static void setCurrentTheme(Theme theme) { currentTheme = theme; }

    public static void cycleTheme() {
        Theme[] allThemes = Theme.values();
        int currentIndex = currentTheme.ordinal();
        // Wraps from the last constant, CUSTOM, back to ASTOLFO.
        int nextIndex = (currentIndex + 1) % allThemes.length;
        setCurrentTheme(allThemes[nextIndex]);
    }

    public static String getCustomColor1Hex() {
        // Masking drops the alpha byte so exactly six hex digits follow the #, e.g. white gives
        // #FFFFFF.
        return String.format("#%06X", (0xFFFFFF & customColor1.getRGB()));
    }

    public static String getCustomColor2Hex() {
        return String.format("#%06X", (0xFFFFFF & customColor2.getRGB()));
    }

    /**
     * Bad input is logged, not rethrown, and gives false. Both colors are parsed before either is
     * stored, so a bad hex2 leaves both colors as they were.
     */
    public static boolean setCustomColors(String hex1, String hex2) {
        try {
            Color color1 = Color.decode(hex1);
            customColor2 = Color.decode(hex2);
            customColor1 = color1;
            return true;
        } catch (NumberFormatException e) {
            System.err.println("Invalid hex color format: " + e.getMessage());
            return false;
        }
    }
}
