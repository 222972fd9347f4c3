/*
 * Keeps six three-element float arrays of hand offsets and fills them with identity values through
 * reset at construction. The getters return the live arrays, so a reader sees each later setter
 * call and reset at once. A write through a returned array changes the module directly.
 */
package xyz.lornevel.astolfoclient.client.module.modules.render;

import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import xyz.lornevel.astolfoclient.client.module.Module;

/**
 * Offsets for each hand as X, Y, Z arrays: position, rotation in degrees and scale.
 * HeldItemRendererMixin reads them; HandSettingsPanel sets them one axis at a time.
 */
@Environment(EnvType.CLIENT)
public class HandPositionModule extends Module {

    private final float[] mainHandPos = new float[3];
    private final float[] mainHandRot = new float[3];
    private final float[] mainHandScale = new float[3];
    private final float[] offHandPos = new float[3];
    private final float[] offHandRot = new float[3];
    private final float[] offHandScale = new float[3];

    public HandPositionModule() {
        super("HandPosition", Module.Category.RENDER);
        reset();
    }

    public float[] getMainHandPos() { return mainHandPos; }
    public float[] getMainHandRot() { return mainHandRot; }
    public float[] getMainHandScale() { return mainHandScale; }
    public float[] getOffHandPos() { return offHandPos; }
    public float[] getOffHandRot() { return offHandRot; }
    public float[] getOffHandScale() { return offHandScale; }

    /**
     * axis indexes 0, 1, 2 for X, Y, Z; any other index throws ArrayIndexOutOfBoundsException and
     * leaves the array unchanged.
     */
    public void setMainHandPos(int axis, float value) { mainHandPos[axis] = value; }
    public void setMainHandRot(int axis, float value) { mainHandRot[axis] = value; }
    public void setMainHandScale(int axis, float value) { mainHandScale[axis] = value; }
    public void setOffHandPos(int axis, float value) { offHandPos[axis] = value; }
    public void setOffHandRot(int axis, float value) { offHandRot[axis] = value; }
    public void setOffHandScale(int axis, float value) { offHandScale[axis] = value; }

    /**
     * Positions and rotations back to 0, scales back to 1.
     */
    public void reset() {
        // The arrays are final and filled in place, so arrays handed out by the getters before a
        // reset still hold the current values after it.
        for (float[] values : new float[][] {mainHandPos, mainHandRot, offHandPos, offHandRot}) {
            Arrays.fill(values, 0.0f);
        }
        // Scales are filled separately with 1 and positions and rotations with 0.
        // ClickGuiScreenTest expects exactly these values after the hand panel's reset.
        Arrays.fill(mainHandScale, 1.0f);
        Arrays.fill(offHandScale, 1.0f);
    }
}
