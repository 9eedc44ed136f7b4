// Stand-in for Minecraft's PlayerListEntry (class_640): a player in the server list, with its ping.
package net.minecraft;

public class class_640 {
    /** Latency in milliseconds. */
    public int latency;

    public class_640(int latency) {
        this.latency = latency;
    }

    public int method_2959() {
        return latency;
    }
}
