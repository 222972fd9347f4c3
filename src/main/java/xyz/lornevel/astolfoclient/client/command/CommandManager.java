/*
 * Parses chat-style commands that begin with "$" and runs them against the client's shared state.
 * handleCommand splits the text on single spaces, takes the first word as the command and passes
 * the whole token array to the bind or theme handler. Each handler checks the argument count for
 * its subcommand before acting. Bind subcommands write key codes into static fields of
 * AstolfoclientClient or into a Module found through its moduleManager, with -1 meaning unbound.
 * Theme subcommands go through ThemeManager's static state, and every result or error is reported
 * through sendMessage.
 */
package xyz.lornevel.astolfoclient.client.command;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import xyz.lornevel.astolfoclient.client.AstolfoclientClient;
import xyz.lornevel.astolfoclient.client.config.ThemeManager;
import xyz.lornevel.astolfoclient.client.config.ThemeManager.Theme;
import xyz.lornevel.astolfoclient.client.module.Module;
import xyz.lornevel.astolfoclient.client.util.KeyUtils;

@Environment(EnvType.CLIENT)
public class CommandManager {

    private final String PREFIX = "$";

    /**
     * Returns true for any message that starts with the prefix, even an unknown or malformed
     * command, so such text counts as handled; only text without the prefix gives false.
     */
    public boolean handleCommand(String message) {
        if (!message.startsWith(PREFIX)) {
            return false;
        }

        // split drops trailing empty tokens but keeps inner ones: "$bind add fly r " still gives
        // four tokens, while the double space in "$bind  list" makes args[1] empty, which falls to
        // the unknown-bind branch. A bare "$" gives one empty token and is answered as an unknown
        // command.
        String[] args = message.substring(PREFIX.length()).split(" ");
        String command = args[0].toLowerCase();

        switch (command) {
            case "bind":
                handleBindCommand(args);
                break;
            case "theme":
                handleThemeCommand(args);
                break;
            default:
                sendMessage(class_124.field_1061 + "Unknown command: " + command);
                break;
        }

        return true;
    }

    /**
     * args[0] is the command word, so subcommand arguments start at index 1; each subcommand
     * checks its own exact token count.
     */
    private void handleBindCommand(String[] args) {
        if (args.length < 2) {
            sendMessage(class_124.field_1061 + "Usage: $bind <add | list | reset> ...");
            return;
        }

        switch (args[1].toLowerCase()) {
            case "add":
                // Exactly four tokens are required (bind, add, target, key), so a target name
                // containing a space cannot be bound.
                if (args.length != 4) {
                    sendMessage(class_124.field_1061 + "Usage: $bind add <module | clickgui | hudeditor> <key>");
                    return;
                }
                String moduleName = args[2];
                String keyName = args[3].toUpperCase();
                // KeyUtils.getKeyCode returns -1 for a name it does not know, and in that case
                // nothing is changed.
                int keyCode = KeyUtils.getKeyCode(keyName);

                if (keyCode == -1) {
                    sendMessage(class_124.field_1061 + "Unknown key: " + keyName);
                    return;
                }

                // The two reserved targets are matched case-insensitively and before the module
                // lookup, so a module named clickgui or hudeditor can't be bound here.
                if (moduleName.equalsIgnoreCase("clickgui")) {
                    AstolfoclientClient.clickGuiKeyCode = keyCode;
                    sendMessage(class_124.field_1060 + "Bound ClickGUI to " + keyName);
                } else if (moduleName.equalsIgnoreCase("hudeditor")) {
                    AstolfoclientClient.hudEditorKeyCode = keyCode;
                    sendMessage(class_124.field_1060 + "Bound HudEditor to " + keyName);
                } else {
                    // A null result is treated as no such module; the reply uses module.getName()
                    // rather than the name as typed.
                    Module module = AstolfoclientClient.moduleManager.getModuleByName(moduleName);
                    if (module != null) {
                        module.setKeyCode(keyCode);
                        sendMessage(class_124.field_1060 + "Bound " + module.getName() + " to " + keyName);
                    } else {
                        sendMessage(class_124.field_1061 + "Module not found: " + moduleName);
                    }
                }
                break;

            case "list":
                sendMessage(class_124.field_1065 + "--- Key Binds ---");
                // Entries holding -1, the unbound value that reset writes, are skipped, so with
                // nothing bound only the header is shown.
                if (AstolfoclientClient.clickGuiKeyCode != -1) {
                    sendMessage(class_124.field_1080 + "ClickGUI: " + class_124.field_1075 + KeyUtils.getKeyName(AstolfoclientClient.clickGuiKeyCode));
                }
                if (AstolfoclientClient.hudEditorKeyCode != -1) {
                    sendMessage(class_124.field_1080 + "HudEditor: " + class_124.field_1075 + KeyUtils.getKeyName(AstolfoclientClient.hudEditorKeyCode));
                }
                AstolfoclientClient.moduleManager.getModules().stream()
                        .filter(m -> m.getKeyCode() != -1)
                        .forEach(m -> sendMessage(class_124.field_1080 + m.getName() + ": " + class_124.field_1075 + KeyUtils.getKeyName(m.getKeyCode())));
                break;

            case "reset":
                if (args.length != 3) {
                    sendMessage(class_124.field_1061 + "Usage: $bind reset <module | clickgui | hudeditor>");
                    return;
                }
                String nameToReset = args[2];
                if (nameToReset.equalsIgnoreCase("clickgui")) {
                    AstolfoclientClient.clickGuiKeyCode = -1;
                    sendMessage(class_124.field_1060 + "Reset bind for ClickGUI");
                } else if (nameToReset.equalsIgnoreCase("hudeditor")) {
                    AstolfoclientClient.hudEditorKeyCode = -1;
                    sendMessage(class_124.field_1060 + "Reset bind for HudEditor");
                } else {
                    Module module = AstolfoclientClient.moduleManager.getModuleByName(nameToReset);
                    if (module != null) {
                        module.setKeyCode(-1);
                        sendMessage(class_124.field_1060 + "Reset bind for " + module.getName());
                    } else {
                        sendMessage(class_124.field_1061 + "Module not found: " + nameToReset);
                    }
                }
                break;

            default:
                sendMessage(class_124.field_1061 + "Unknown bind command. Use add, list, or reset.");
                break;
        }
    }

    private void handleThemeCommand(String[] args) {
        if (args.length < 2) {
            sendMessage(class_124.field_1061 + "Usage: $theme <list | set | custom>");
            sendMessage(class_124.field_1080 + "Example: $theme set ocean");
            sendMessage(class_124.field_1080 + "Example: $theme custom #FF0000 #0000FF");
            return;
        }

        switch (args[1].toLowerCase()) {
            case "list":
                sendMessage(class_124.field_1065 + "--- Themes ---");
                for (Theme theme : Theme.values()) {
                    // Makes a display name with only the first letter capitalised, e.g. OCEAN
                    // becomes Ocean.
                    String themeName = theme.name().substring(0, 1).toUpperCase() + theme.name().substring(1).toLowerCase();
                    // the active theme is highlighted
                    sendMessage((ThemeManager.getCurrentTheme() == theme ? class_124.field_1075 : class_124.field_1080) + themeName);
                }
                break;

            case "set":
                if (args.length != 3) {
                    sendMessage(class_124.field_1061 + "Usage: $theme set <themename>");
                    return;
                }
                try {
                    // valueOf is case-sensitive, so the argument is uppercased first; an unknown
                    // name throws IllegalArgumentException, caught below. Choosing custom here
                    // applies whatever custom colors are stored, which are white and black until
                    // changed.
                    Theme theme = Theme.valueOf(args[2].toUpperCase());
                    ThemeManager.setCurrentTheme(theme);
                    sendMessage(class_124.field_1060 + "Theme set to " + args[2]);
                } catch (IllegalArgumentException e) {
                    sendMessage(class_124.field_1061 + "Theme not found: " + args[2]);
                }
                break;

            case "custom":
                if (args.length != 4) {
                    sendMessage(class_124.field_1061 + "Usage: $theme custom <hex1> <hex2>");
                    return;
                }
                // The theme switches to CUSTOM only after both colors parse; on failure the
                // current theme stays as it was.
                if (!ThemeManager.setCustomColors(args[2], args[3])) {
                    sendMessage(class_124.field_1061 + "Invalid hex color format.");
                    return;
                }
                ThemeManager.setCurrentTheme(Theme.CUSTOM);
                sendMessage(class_124.field_1060 + "Custom theme set and applied.");
                break;

            default:
                sendMessage(class_124.field_1061 + "Unknown theme command.");
                break;
        }
    }

    /**
     * The message is shown only when class_310.method_1551().field_1705 is non-null and is
     * otherwise dropped without notice.
     */
    public static void sendMessage(String message) {
        if (class_310.method_1551().field_1705 != null) {
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470(message));
        }
    }
}
