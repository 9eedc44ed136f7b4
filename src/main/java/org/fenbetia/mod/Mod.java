package org.fenbetia.mod;

import org.fenbetia.config.Config;
import org.fenbetia.config.property.NamedProperty;

/**
 * A client module with settings. Its properties take the values stored in the config file when
 * it is made (a HUD mod's settings live with its HUD element instead).
 */
public abstract class Mod {
    private final ModSpec spec;
    private final ModConfig config = new ModConfig();

    protected Mod(ModSpec spec, NamedProperty... properties) {
        this.spec = spec;
        for (NamedProperty property : properties) {
            config.property(property.name, property.property);
        }
        if (Config.config != null && !(this instanceof HudMod)) {
            Config.config.restore(this);
        }
    }

    public ModSpec getSpec() {
        return spec;
    }

    public ModConfig getConfig() {
        return config;
    }

    public abstract boolean isEnabled();

    /** Turns the mod on or off. */
    public abstract void onEnabled(boolean enabled);

    /** Runs every client tick while the mod is enabled. */
    public void tick() {
    }
}
