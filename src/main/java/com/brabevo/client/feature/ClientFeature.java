package com.brabevo.client.feature;

import org.fenbetia.config.ConfigManager;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.NamedProperty;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModSpec;

/**
 * Small reusable base for BrabeVo features.
 */
public abstract class ClientFeature extends Mod {
    protected final BoolProperty enabled;

    protected ClientFeature(String name, String icon, String description, String... tags) {
        super(
            new ModSpec(name, icon).description(description),
            new NamedProperty("Enabled", new BoolProperty(false))
        );
        this.enabled = (BoolProperty) getConfig().getProperties().get("Enabled");
    }

    /** Reads the local "Enabled" config property. */
    @Override
    public final boolean isEnabled() {
        return enabled.value;
    }

    /** Stores the new state, notifies the feature and saves the config. */
    @Override
    public final void onEnabled(boolean value) {
        enabled.value = value;
        onStateChanged(value);
        ConfigManager.save();
    }

    protected void onStateChanged(boolean enabled) {
        // Optional per-feature transition hook.
    }
}
