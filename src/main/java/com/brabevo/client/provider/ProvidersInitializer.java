/*
 * Installs the provider implementations into Providers, initializes Config, and then rebuilds
 * ModManager.MODS from HudManager's elements, each wrapped in HudElementWrapper. The providers are
 * assigned before Config.init, and MODS is cleared first, so calling this again leaves no
 * duplicates.
 */
package com.brabevo.client.provider;

import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.provider.wrapper.HudElementWrapper;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Config;
import org.fenbetia.mod.ModManager;

public class ProvidersInitializer {

    public static void init() {
        Providers.GLFW = new GLFWProviderImpl();
        Providers.refConstructor = new RefConstructorProviderImpl();
        Providers.saturn = new SaturnProviderImpl();
        Config.init();

        ModManager.MODS.clear();

        for (HudElement element : HudManager.getInstance().getElements()) {
            ModManager.MODS.add(new HudElementWrapper(element));
        }

        // Called last, once MODS holds a wrapper for every element.
        ModManager.updateEnabledModules();
    }

}
