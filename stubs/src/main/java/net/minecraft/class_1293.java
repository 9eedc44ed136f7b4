// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect on an entity, its level and time left.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    /** duration in ticks, -1 for infinite; amplifier 0 is level I. */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_48559() {
        return duration == -1;
    }

    /** "effect.minecraft.speed" for minecraft:speed. */
    public String method_5586() {
        class_2960 id = type.method_40230().orElseThrow().method_29177();
        return "effect." + id.method_12836() + "." + id.method_12832();
    }

    /** One tick: counts down; false once the effect has run out. */
    public boolean update() {
        if (duration > 0) duration--;
        return duration != 0;
    }
}
