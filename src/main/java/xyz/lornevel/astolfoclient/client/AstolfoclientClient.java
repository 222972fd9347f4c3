/*
 * Builds the client's parts once at startup (module manager, chat command handler, logo and
 * module-list HUD, arrow marker store and its world renderer) and registers each on a Fabric
 * event. At the end of each tick, enabled modules run onTick. Then, while no screen is open, the
 * click GUI key and every module's bound key are polled. keysDown carries the previous tick's
 * keys, so a key acts only on the tick it goes down.
 */
package xyz.lornevel.astolfoclient.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import xyz.lornevel.astolfoclient.client.command.CommandManager;
import xyz.lornevel.astolfoclient.client.effects.ArrowEspManager;
import xyz.lornevel.astolfoclient.client.effects.ArrowEspRenderer;
import xyz.lornevel.astolfoclient.client.gui.ClickGuiScreen;
import xyz.lornevel.astolfoclient.client.hud.ArrayListManager;
import xyz.lornevel.astolfoclient.client.hud.LogoRenderer;
import xyz.lornevel.astolfoclient.client.module.Module;
import xyz.lornevel.astolfoclient.client.module.ModuleManager;
import xyz.lornevel.astolfoclient.client.util.KeyUtils;

/**
 * The client entrypoint: creates the modules, commands, HUD and effect renderers and joins each to
 * the game's events.
 */
@Environment(EnvType.CLIENT)
public class AstolfoclientClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient runs; onTick, the HUD callback and the tests read it through
     * this static.
     */
    public static ModuleManager moduleManager;
    /**
     * RSHIFT by default, so the GUI can be opened before anything is bound.
     */
    public static int clickGuiKeyCode = KeyUtils.getKeyCode("RSHIFT");
    /**
     * Starts unbound (-1), and onTick here never polls it.
     */
    public static int hudEditorKeyCode = -1;

    /**
     * Keys that were down at the last tick, so a held key acts once.
     */
    private Set<Integer> keysDown = new HashSet<>();

    @Override
    public void onInitializeClient() {
        moduleManager = new ModuleManager();

        CommandManager commandManager = new CommandManager();
        // A line the command manager takes is not sent to the server.
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> !commandManager.handleCommand(message));

        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);

        LogoRenderer logoRenderer = new LogoRenderer();
        ArrayListManager arrayListManager = new ArrayListManager();
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            logoRenderer.render(context);
            // The ArrayList module is read on every frame, so toggling it hides or shows the list
            // on the next frame, while the logo always draws.
            if (moduleManager.getModuleByName("ArrayList").isEnabled()) {
                arrayListManager.render(context);
            }
        });

        ArrowEspManager arrowEspManager = new ArrowEspManager();
        ArrowEspRenderer arrowEspRenderer = new ArrowEspRenderer(arrowEspManager);
        WorldRenderEvents.LAST.register(arrowEspRenderer::render);
        // Every attack records or restarts a marker whether ArrowESP is enabled or not, and the
        // listener returns the same class_1269 value each time.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            arrowEspManager.addEffect(entity);
            return class_1269.field_5811;
        });
    }

    private void onTick(class_310 client) {
        // Modules tick before keys are read, so a module switched on by its key this tick first
        // runs onTick on the next one.
        for (Module module : moduleManager.getModules()) {
            if (module.isEnabled()) {
                module.onTick();
            }
        }

        // Keys typed into a screen go to the screen, not to the binds.
        Set<Integer> nowDown = new HashSet<>();
        // When this check fails, nowDown stays empty and keysDown is cleared, so a key still held
        // as the screen closes counts as a fresh press.
        if (client.field_1755 == null) {
            long window = client.method_22683().method_4490();
            if (wentDown(window, clickGuiKeyCode, nowDown)) {
                client.method_1507(new ClickGuiScreen());
            }
            for (Module module : moduleManager.getModules()) {
                // wentDown compares with last tick's set, not with nowDown, so two binds on one
                // key both act; a module bound to RSHIFT toggles on the same press that opens the
                // GUI.
                if (wentDown(window, module.getKeyCode(), nowDown)) {
                    module.toggle();
                }
            }
        }
        // Swapped only after every check, so each wentDown call in this tick compares against the
        // same previous set.
        keysDown = nowDown;
    }

    private boolean wentDown(long window, int keyCode, Set<Integer> nowDown) {
        if (keyCode == -1 || !class_3675.method_15987(window, keyCode)) {
            return false;
        }
        // Added even when already down, so a held key stays in keysDown. Held over three ticks it
        // returns true, false, false; pressed again after a released tick, it returns true.
        nowDown.add(keyCode);
        return !keysDown.contains(keyCode);
    }
}
