/*
 * Puts the leggings armor slot on the HUD. It copies position, scale, visibility and text side to
 * and from the shared config, and each save persists the config file immediately.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;

public class ArmorLeggingsHudElement extends BaseArmorPieceHudElement {
    public static final String ID = "armor_leggings";

    public ArmorLeggingsHudElement() {
        // Slot 2 reads armorStacks[2] and gives a default y of 41. Loading after super lets the
        // stored side override the base default "RIGHT".
        super(ID, 2);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.armorLegsX;
        y = cfg.armorLegsY;
        scale = cfg.armorLegsScale;
        visible = cfg.armorLegsVisible;
        textSide = cfg.armorLegsTextSide;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.armorLegsX = x;
        cfg.armorLegsY = y;
        cfg.armorLegsScale = scale;
        cfg.armorLegsVisible = visible;
        cfg.armorLegsTextSide = textSide;
        ConfigManager.save();
    }
}
