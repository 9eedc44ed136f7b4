/*
 * Keeps the last built instance statically so active() can answer anywhere; it is false before
 * construction or while disabled.
 */
package com.brabevo.client.feature;

/** Raises brightness locally while enabled. */
public final class FullbrightFeature extends ClientFeature {
    private static FullbrightFeature instance;

    public FullbrightFeature() {
        super("Fullbright", "fullbright", "Raises brightness locally without a potion effect.", "Visuals");
        instance = this;
    }

    public static boolean active() { return instance != null && instance.isEnabled(); }
}
