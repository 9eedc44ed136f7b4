/*
 * isHidden() returns the enabled state of the last built instance, or false if none has been built
 * yet.
 */
package com.brabevo.client.feature;

/** Can hide the vanilla scoreboard sidebar. */
public final class ScoreboardFeature extends ClientFeature {
    private static ScoreboardFeature instance;

    public ScoreboardFeature() {
        super("Toggle Scoreboard", "scoreboard", "Hide or show the vanilla scoreboard sidebar.", "Utility");
        instance = this;
    }

    public static boolean isHidden() { return instance != null && instance.isEnabled(); }
}
