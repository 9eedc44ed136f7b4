// Stand-in for Minecraft's ScoreboardObjective (class_266): a titled objective with its scores.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_266 {
    private final class_2561 displayName;
    /** Score holder name to score; the real game keeps these in the Scoreboard. */
    public final Map<String, Integer> scores = new LinkedHashMap<>();

    public class_266(class_2561 displayName) {
        this.displayName = displayName;
    }

    public class_2561 method_1114() {
        return displayName;
    }
}
