// Stand-in for Minecraft's StatusEffectInstance: an effect with its duration (-1 lasts forever)
// and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffectType */
    public class_1291 method_5579() {
        return type;
    }

    @Override
    public String toString() {
        return type + " " + (amplifier + 1) + (duration == -1 ? " (infinite)" : " (" + duration + " ticks)");
    }
}
