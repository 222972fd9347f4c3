/*
 * Holds the client's modules in one list and finds them by name. The constructor creates and
 * registers each module once, in a fixed order that is also the list order. Other code, such as
 * the held-item mixin and NameProtectModule, calls getModuleByName on each use instead of keeping
 * references, so the list is the single source of module state.
 */
package xyz.lornevel.astolfoclient.client.module;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import xyz.lornevel.astolfoclient.client.module.modules.ArrowEspModule;
import xyz.lornevel.astolfoclient.client.module.modules.BoyKisserModule;
import xyz.lornevel.astolfoclient.client.module.modules.EffectHudModule;
import xyz.lornevel.astolfoclient.client.module.modules.FullBrightModule;
import xyz.lornevel.astolfoclient.client.module.modules.HitEspModule;
import xyz.lornevel.astolfoclient.client.module.modules.JumpCircleModule;
import xyz.lornevel.astolfoclient.client.module.modules.TargetEspModule;
import xyz.lornevel.astolfoclient.client.module.modules.TargetHudModule;
import xyz.lornevel.astolfoclient.client.module.modules.misc.NameProtectModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.ArrayListModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.CrosshairModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.HandPositionModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.ParticlesModule;
import xyz.lornevel.astolfoclient.client.module.modules.render.SwingAnimationModule;

@Environment(EnvType.CLIENT)
public class ModuleManager {
    /**
     * Public and mutable; getModules hands back this same list, so changes made through either are
     * seen by every later lookup.
     */
    public List<Module> modules = new ArrayList<>();

    public ModuleManager() {
        addModule(new FullBrightModule());
        addModule(new TargetHudModule());
        // Calling modules.add directly has the same effect as addModule, which only appends.
        modules.add(new TargetEspModule());
        modules.add(new JumpCircleModule());
        modules.add(new HitEspModule());
        modules.add(new ArrowEspModule());
        modules.add(new BoyKisserModule());

        addModule(new EffectHudModule());
        addModule(new ArrayListModule());

        // Render
        addModule(new ParticlesModule());
        addModule(new HandPositionModule());
        addModule(new SwingAnimationModule());
        addModule(new CrosshairModule());

        // Misc
        addModule(new NameProtectModule());
    }

    private void addModule(Module module) {
        modules.add(module);
    }

    public List<Module> getModules() {
        return modules;
    }

    /**
     * Case-insensitive linear scan, so "handposition" matches "HandPosition". With duplicate names
     * the earliest registered wins, and an unknown name returns null, which callers check before
     * using the result.
     */
    public Module getModuleByName(String name) {
        for(Module module : modules) {
            if(module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }
}
