/*
 * Puts the chestplate armor slot on the HUD. Its five settings are mirrored between the shared
 * config and the fields of BaseArmorPieceHudElement, and saveToConfig persists them as soon as it
 * is called.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;

public class ArmorChestplateHudElement extends BaseArmorPieceHudElement {
    public static final String ID = "armor_chestplate";

    public ArmorChestplateHudElement() {
        // Slot 1 reads armorStacks[1] and gives a default y of 5 + 1 * 18 = 23. Loading runs after
        // super, so the config value replaces the base "RIGHT" side.
        super(ID, 1);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.armorChestX;
        y = cfg.armorChestY;
        scale = cfg.armorChestScale;
        visible = cfg.armorChestVisible;
        textSide = cfg.armorChestTextSide;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.armorChestX = x;
        cfg.armorChestY = y;
        cfg.armorChestScale = scale;
        cfg.armorChestVisible = visible;
        cfg.armorChestTextSide = textSide;
        ConfigManager.save();
    }
}
