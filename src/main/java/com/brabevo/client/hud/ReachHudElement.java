/*
 * Shows the reach recorded by PvpTracker as one line of text in a padded box. Position, scale,
 * visibility, the background flag and both colours are mirrored to the reach fields of HudConfig:
 * loadFromConfig runs in the constructor and reads them in, and saveToConfig writes them back and
 * persists them through ConfigManager.save. updateDimensions and renderContent both format the
 * text through getReachText, so the box is sized from the same kind of string that is drawn.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.util.PvpTracker;

import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Reach Hud displays the estimated reach (in blocks) of the player's most recent attack,
 * drawn as a small compact box.
 */
public class ReachHudElement extends DraggableElement {

    public static final String ID = "reach_hud";

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public ReachHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig c = ConfigManager.getConfig();
        this.x = c.reachX;
        this.y = c.reachY;
        this.scale = c.reachScale;
        this.visible = c.reachVisible;
        this.showBackground = c.reachShowBackground;
        this.bgColor = c.reachBgColor;
        this.textColor = c.reachTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig c = ConfigManager.getConfig();
        c.reachX = x;
        c.reachY = y;
        c.reachScale = scale;
        c.reachVisible = visible;
        c.reachShowBackground = showBackground;
        c.reachBgColor = bgColor;
        c.reachTextColor = textColor;
        ConfigManager.save();
    }

    /**
     * Zero or negative reach reads as 0.00. Other values get two decimals with Locale.US, so the
     * separator is a dot whatever the system locale; for example, 3.456 becomes "Reach: 3.46
     * blocks".
     */
    private String getReachText() {
        double reach = PvpTracker.getLastReach();
        if (reach <= 0) return "Reach: 0.00 blocks";
        return String.format(Locale.US, "Reach: %.2f blocks", reach);
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String str = getReachText();
        // When field_1772 is null the text width falls back to 60, which gives a 68-wide box. A
        // 90-wide string gives 98.
        int textWidth = client.field_1772 != null
                ? RenderUtil.getTextWidth(client.field_1772, str)
                : 60;
        // Layout: left padding(4) + text + right padding(4).
        this.width = textWidth + 8;
        // Height is fixed at 18 and does not depend on the text, which is drawn at y 4.
        this.height = 18;
    }

    @Override
    public int getDefaultX() {
        return 150;
    }

    @Override
    public int getDefaultY() {
        return 45;
    }

    @Override
    public void renderContent(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn while field_1724 is null, not even the background.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(context, 0, 0, width, height, 3, bgColor);
        }

        String reachText = getReachText();

        int textY = 4;
        RenderUtil.drawText(context, client.field_1772, reachText, 4, textY, textColor, true);
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { this.bgColor = color; }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
