/*
 * Holds three crosshair sizes and two switches, set from fixed defaults by reset. The setters
 * store any value without checking it against the panel's ranges.
 */
package xyz.lornevel.astolfoclient.client.module.modules.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import xyz.lornevel.astolfoclient.client.module.Module;

/**
 * Crosshair shape settings. CrosshairSettingsPanel keeps thickness in 0.5-5, length in 0.5-10 and
 * gap in 0-10.
 */
@Environment(EnvType.CLIENT)
public class CrosshairModule extends Module {

    private float thickness;
    private float length;
    private float gap;
    private boolean dynamicGap;
    private boolean entityColor;

    public CrosshairModule() {
        super("Crosshair", Module.Category.RENDER);
        // The constructor goes through reset so the defaults live in one place: thickness 1,
        // length 5, gap 2, both switches off.
        reset();
    }

    public float getThickness() { return thickness; }
    public void setThickness(float thickness) { this.thickness = thickness; }
    public float getLength() { return length; }
    public void setLength(float length) { this.length = length; }
    public float getGap() { return gap; }
    public void setGap(float gap) { this.gap = gap; }
    public boolean hasDynamicGap() { return dynamicGap; }
    /**
     * Both toggles flip rather than set, so two calls restore the starting state.
     */
    public void toggleDynamicGap() { this.dynamicGap = !dynamicGap; }
    public boolean usesEntityColor() { return entityColor; }
    public void toggleUseEntityColor() { this.entityColor = !entityColor; }

    public void reset() {
        this.thickness = 1.0f;
        this.length = 5.0f;
        this.gap = 2.0f;
        this.dynamicGap = false;
        this.entityColor = false;
    }
}
