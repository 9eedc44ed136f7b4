/*
 * Shows the current hit combo from PvpTracker as text such as "5 COMBO", with an optional rounded
 * background. updateDimensions and renderContent each build the text again, so the width follows
 * the latest count. Position, scale, visibility, the background flag and both colors are copied to
 * and from the shared config, and saving persists them immediately.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.util.PvpTracker;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class ComboHudElement extends DraggableElement {
    public static final String ID = "combo_hud";

    /**
     * Default half-transparent black background. It is overwritten by loadFromConfig during
     * construction.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public ComboHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.comboX;
        y = cfg.comboY;
        scale = cfg.comboScale;
        visible = cfg.comboVisible;
        showBackground = cfg.comboShowBackground;
        bgColor = cfg.comboBgColor;
        textColor = cfg.comboTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.comboX = x;
        cfg.comboY = y;
        cfg.comboScale = scale;
        cfg.comboVisible = visible;
        cfg.comboShowBackground = showBackground;
        cfg.comboBgColor = bgColor;
        cfg.comboTextColor = textColor;
        ConfigManager.save();
    }

    private String getComboText() {
        // Reads the count from PvpTracker on every call, for both measuring and drawing.
        int combo = PvpTracker.getCombo();
        return combo + " COMBO";
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getComboText();
        // Without a font the text width is taken as 50, so the element still has a size.
        int textWidth = client.field_1772 != null ? RenderUtil.getTextWidth(client.field_1772, text) : 50;
        // Adds 4 pixels of padding on each side, matching the text drawn at x 4.
        this.width = 8 + textWidth;
        this.height = 18;
    }

    @Override
    public int getDefaultX() { return 150; }

    @Override
    public int getDefaultY() { return 25; }

    @Override
    public void renderContent(class_332 graphics, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Skips all drawing, background included, while there is no player.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(graphics, 0, 0, width, height, 3, bgColor);
        }

        String text = getComboText();
        RenderUtil.drawText(graphics, client.field_1772, text, 4, 4, textColor, true);
    }

    /**
     * Let the shared element code read and change the colors. Nothing is saved until saveToConfig.
     */
    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { bgColor = color; }
    @Override public void setTextColor(int color) { textColor = color; }
}
