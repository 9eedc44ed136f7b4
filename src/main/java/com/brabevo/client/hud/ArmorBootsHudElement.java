/*
 * Puts the boots armor slot on the HUD. Position, scale, visibility and text side are copied
 * between the shared config and the fields of BaseArmorPieceHudElement, and saving writes all five
 * back and persists them at once.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;

public class ArmorBootsHudElement extends BaseArmorPieceHudElement {
    public static final String ID = "armor_boots";

    public ArmorBootsHudElement() {
        // Slot 3 reads armorStacks[3] when drawing and gives a default y of 5 + 3 * 18 = 59.
        // Loading runs after super, so the stored side replaces the base default "RIGHT".
        super(ID, 3);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.armorBootsX;
        y = cfg.armorBootsY;
        scale = cfg.armorBootsScale;
        visible = cfg.armorBootsVisible;
        textSide = cfg.armorBootsTextSide;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.armorBootsX = x;
        cfg.armorBootsY = y;
        cfg.armorBootsScale = scale;
        cfg.armorBootsVisible = visible;
        cfg.armorBootsTextSide = textSide;
        ConfigManager.save();
    }
}
