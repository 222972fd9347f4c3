package xyz.lornevel.astolfoclient.client.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A feature the player can toggle or bind to a key. A key code of -1 means unbound.
 */
@Environment(EnvType.CLIENT)
public abstract class Module {

    /**
     * The click GUI opens on the first constant.
     */
    @Environment(EnvType.CLIENT)
    public enum Category {
        RENDER,
        MISC
    }

    private final String name;
    private final Category category;
    private int keyCode = -1;
    private boolean enabled = false;

    public Module(String name, Category category) {
        this.name = name;
        this.category = category;
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }
    public int getKeyCode() { return keyCode; }
    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }
    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void onEnable() {}

    public void onDisable() {}

    /**
     * Called at the end of every client tick while the module is enabled.
     */
    public void onTick() {}
}
