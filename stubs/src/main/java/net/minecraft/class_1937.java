// Stand-in for Minecraft's World (class_1937): its dimension, time and biome.
package net.minecraft;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));

    private final class_5321<class_1937> registryKey;
    /** Game time in ticks, raised by one every client tick. */
    public long time;
    /** The biome everywhere in this world (the "biome" command sets it). */
    public class_6880<class_1959> biome = new class_6880<>(new class_5321<>(class_2960.method_60655("minecraft", "plains")), new class_1959());

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    public long method_8510() {
        return time;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }
}
