package org.fenbetia.mod;

import java.util.ArrayList;
import java.util.List;

/** Every registered mod, and the enabled ones as of the last updateEnabledModules(). */
public final class ModManager {
    public static final List<Mod> MODS = new ArrayList<>();
    public static final List<Mod> ENABLED_MODS = new ArrayList<>();

    private ModManager() {
    }

    /** Call after registering mods or turning one on or off. */
    public static void updateEnabledModules() {
        ENABLED_MODS.clear();
        for (Mod mod : MODS) {
            if (mod.isEnabled()) ENABLED_MODS.add(mod);
        }
    }
}
