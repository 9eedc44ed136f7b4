package com.brabevo.client.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Integrates BrabeVo with ModMenu.
 * When installed alongside ModMenu, the Configure button in the mods screen
 * will open our built-in HUD options screen allowing users to toggle, configure,
 * and move (Edit HUD) any element.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Always open our ModMenuScreen directly (no intermediate choice screen).
        return parent -> new ModMenuScreen(parent);
    }
}
