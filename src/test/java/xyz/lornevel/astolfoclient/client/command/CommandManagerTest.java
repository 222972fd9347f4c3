/*
 * Types lines through the player's chat send call and checks the replies added to the chat line
 * list. It also checks the key codes, module binds and ThemeManager state that the commands leave
 * behind, and which lines actually reach the sent list.
 */
package xyz.lornevel.astolfoclient.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.config.ThemeManager.Theme;
import xyz.lornevel.astolfoclient.client.module.Module;

class CommandManagerTest {
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        client = Main.start();
    }

    @AfterEach
    void restore() {
        // onInitializeClient never resets these statics, so without this restore a test that
        // rebinds or unbinds the GUI key would leak into the next test.
        AstolfoclientClient.clickGuiKeyCode = 344;
        AstolfoclientClient.hudEditorKeyCode = -1;
        ThemeManager.setCurrentTheme(Theme.ASTOLFO);
    }

    /** Sends a chat line as the player types it and returns the chat lines it brought. */
    private List<String> say(String line) {
        List<String> chat = client.field_1705.method_1743().lines;
        // Only lines added after this point are returned; the copy keeps them fixed while the chat
        // list goes on growing.
        int seen = chat.size();
        client.field_1724.field_3944.method_45729(line);
        return new ArrayList<>(chat.subList(seen, chat.size()));
    }

    private Module module(String name) {
        return AstolfoclientClient.moduleManager.getModuleByName(name);
    }

    @Test
    void commandsAreAnsweredAndNotSentWhilePlainLinesGoOut() {
        // A line not starting with $ gets no reply even when it contains a command word.
        assertEquals(List.of(), say("hello $bind"));
        // The command name is lower-cased in the reply, and a bare $ is answered with an empty
        // name.
        assertEquals(List.of("§cUnknown command: foo"), say("$FOO bar"));
        assertEquals(List.of("§cUnknown command: "), say("$"));
        // Only the plain line reached the sent list; both $ lines were held back.
        assertEquals(List.of("hello $bind"), client.field_1724.field_3944.sent);
    }

    @Test
    void bindAddStoresTheKey() {
        // Module names are matched without regard to case and echoed as the module spells them;
        // key names are upper-cased before lookup.
        assertEquals(List.of("§aBound FullBright to G"), say("$bind add fullbright g"));
        assertEquals(71, module("FullBright").getKeyCode());
        assertEquals(List.of("§aBound ClickGUI to F"), say("$bind add ClickGui F"));
        assertEquals(70, AstolfoclientClient.clickGuiKeyCode);
        assertEquals(List.of("§aBound HudEditor to H"), say("$bind add hudeditor H"));
        assertEquals(72, AstolfoclientClient.hudEditorKeyCode);
    }

    @Test
    void bindRepliesInRedToWrongInput() {
        assertEquals(List.of("§cUsage: $bind <add | list | reset> ..."), say("$bind"));
        assertEquals(List.of("§cUsage: $bind add <module | clickgui | hudeditor> <key>"), say("$bind add FullBright"));
        // The key is checked before the module, so an unknown key and an unknown module together
        // report only the key.
        assertEquals(List.of("§cUnknown key: NOPE"), say("$bind add Nothing nope"));
        assertEquals(List.of("§cModule not found: Nothing"), say("$bind add Nothing G"));
        assertEquals(List.of("§cUsage: $bind reset <module | clickgui | hudeditor>"), say("$bind reset"));
        assertEquals(List.of("§cModule not found: Nothing"), say("$bind reset Nothing"));
        assertEquals(List.of("§cUnknown bind command. Use add, list, or reset."), say("$bind remove FullBright"));
        // None of the failed commands above left a bind on any module.
        assertTrue(AstolfoclientClient.moduleManager.getModules().stream().allMatch(m -> m.getKeyCode() == -1));
    }

    @Test
    void bindListShowsEveryBind() {
        // An unbound HudEditor is left out of the list.
        assertEquals(List.of("§6--- Key Binds ---", "§7ClickGUI: §bRSHIFT"), say("$bind list"));
        say("$bind add Crosshair C");
        say("$bind add FullBright G");
        say("$bind add hudeditor F1");
        // Crosshair was bound first but prints last, so modules follow the manager's order rather
        // than bind order, after the ClickGUI and HudEditor lines.
        assertEquals(List.of("§6--- Key Binds ---", "§7ClickGUI: §bRSHIFT", "§7HudEditor: §bF1",
                "§7FullBright: §bG", "§7Crosshair: §bC"), say("$bind list"));
    }

    @Test
    void bindResetUnbinds() {
        say("$bind add FullBright G");
        assertEquals(List.of("§aReset bind for FullBright"), say("$bind reset fullbright"));
        assertEquals(-1, module("FullBright").getKeyCode());
        assertEquals(List.of("§aReset bind for ClickGUI"), say("$bind reset clickgui"));
        assertEquals(-1, AstolfoclientClient.clickGuiKeyCode);
        // Once ClickGUI is reset to -1 it is also left out, leaving just the header.
        assertEquals(List.of("§6--- Key Binds ---"), say("$bind list"));
    }

    @Test
    void themeListHighlightsTheCurrentTheme() {
        say("$theme set Ocean");
        // The current theme is drawn in §b and the rest in §7, in the declaration order that
        // ThemeManagerTest's cycle test also relies on.
        assertEquals(List.of("§6--- Themes ---", "§7Astolfo", "§7Sunset", "§bOcean", "§7Forest", "§7Crimson",
                "§7Rainbow", "§7Custom"), say("$theme list"));
    }

    @Test
    void themeSetSwitchesOnlyToAKnownTheme() {
        assertEquals(List.of("§aTheme set to ocean"), say("$theme set ocean"));
        assertEquals(Theme.OCEAN, ThemeManager.getCurrentTheme());
        // An unknown theme or a missing name leaves OCEAN in place.
        assertEquals(List.of("§cTheme not found: sky"), say("$theme set sky"));
        assertEquals(List.of("§cUsage: $theme set <themename>"), say("$theme set"));
        assertEquals(Theme.OCEAN, ThemeManager.getCurrentTheme());
        assertEquals(3, say("$theme").size());
        assertEquals(List.of("§cUnknown theme command."), say("$theme get"));
    }

    @Test
    void themeCustomAppliesTheColoursAndKeepsThemOnABadHex() {
        assertEquals(List.of("§aCustom theme set and applied."), say("$theme custom #FF0000 #0000ff"));
        assertEquals(Theme.CUSTOM, ThemeManager.getCurrentTheme());
        // The hex is stored in upper case, so #0000ff comes back as #0000FF.
        assertEquals("#FF0000", ThemeManager.getCustomColor1Hex());
        assertEquals("#0000FF", ThemeManager.getCustomColor2Hex());
        // An invalid first colour rejects the whole command, including the valid second one.
        say("$theme custom red #00FF00");
        assertEquals("#FF0000", ThemeManager.getCustomColor1Hex());
        assertEquals("#0000FF", ThemeManager.getCustomColor2Hex());
        assertEquals(List.of("§cUsage: $theme custom <hex1> <hex2>"), say("$theme custom #FF0000"));
    }
}
