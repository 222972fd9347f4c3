// Stand-in for Minecraft's PlayerListEntry: a tab-list row with its latency.
package net.minecraft;

public class class_640 {
    private final int latency;

    public class_640(int latency) {
        this.latency = latency;
    }

    /** getLatency */
    public int method_2959() {
        return latency;
    }
}
