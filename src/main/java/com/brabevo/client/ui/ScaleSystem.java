/*
 * Holds the HUD and UI scale factors as one shared instance, each kept between 0.6 and 2.2. init
 * copies both from a HudConfig without saving. Each setter clamps its value, then writes both
 * current scales into ConfigManager's config and saves it.
 */
package com.brabevo.client.ui;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;

public final class ScaleSystem {
    private static final float MIN_SCALE = 0.6f;
    private static final float MAX_SCALE = 2.2f;
    private static final ScaleSystem INSTANCE = new ScaleSystem();

    private float hudScale = 1.0f;
    private float uiScale = 1.0f;

    private ScaleSystem() {
    }

    public static ScaleSystem getInstance() {
        return INSTANCE;
    }

    public void init(HudConfig config) {
        hudScale = clamp(config.hudScale);
        uiScale = clamp(config.uiScale);
    }

    public float getHudScale() {
        return hudScale;
    }

    public float getUiScale() {
        return uiScale;
    }

    public void setHudScale(float value) {
        hudScale = clamp(value);
        persist();
    }

    public void setUiScale(float value) {
        uiScale = clamp(value);
        persist();
    }

    /**
     * Out-of-range values snap to the nearest bound; for example, 3.0 becomes 2.2 and 0.2 becomes
     * 0.6.
     */
    private float clamp(float value) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, value));
    }

    /**
     * Both fields are written, not only the changed one, so after any setter the saved config
     * matches this object.
     */
    private void persist() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.hudScale = hudScale;
        cfg.uiScale = uiScale;
        ConfigManager.save();
    }
}
