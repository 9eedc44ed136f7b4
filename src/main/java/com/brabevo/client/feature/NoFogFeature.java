/*
 * Static active() reports whether the built instance is enabled, and false before any instance
 * exists.
 */
package com.brabevo.client.feature;

/** Suppresses fog rendering on the client. */
public final class NoFogFeature extends ClientFeature {
    private static NoFogFeature instance;

    public NoFogFeature() {
        super("No Fog", "nofog", "Removes client-side world fog.", "Visuals");
        instance = this;
    }

    public static boolean active() { return instance != null && instance.isEnabled(); }
}
