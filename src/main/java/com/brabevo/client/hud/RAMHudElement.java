/*
 * Shows JVM heap use as a percentage of the maximum heap, plus used and maximum megabytes, such as
 * "RAM: 37% (1536MB / 4096MB)", with an optional rounded background. The figures are read from
 * Runtime each time the text is built, which both updateDimensions and renderContent do. Settings
 * round-trip through the shared config, and saving persists them at once.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class RAMHudElement extends DraggableElement {
    public static final String ID = "ram_hud";

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public RAMHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        x = cfg.ramX;
        y = cfg.ramY;
        scale = cfg.ramScale;
        visible = cfg.ramVisible;
        showBackground = cfg.ramShowBackground;
        bgColor = cfg.ramBgColor;
        textColor = cfg.ramTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.ramX = x;
        cfg.ramY = y;
        cfg.ramScale = scale;
        cfg.ramVisible = visible;
        cfg.ramShowBackground = showBackground;
        cfg.ramBgColor = bgColor;
        cfg.ramTextColor = textColor;
        ConfigManager.save();
    }

    private String getRamText() {
        // Dividing by 1024 twice truncates bytes to whole megabytes before any arithmetic.
        long max = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long total = Runtime.getRuntime().totalMemory() / 1024 / 1024;
        long free = Runtime.getRuntime().freeMemory() / 1024 / 1024;
        // Used heap is the allocated heap minus its free part. The maximum plays no role, so this
        // figure can grow as the heap expands.
        long used = total - free;
        // Multiplies before dividing so the ratio keeps its integer percent: 1536 * 100 / 4096 =
        // 37.5, truncated to 37.
        long percent = (used * 100) / max;

        return "RAM: " + percent + "% (" + used + "MB / " + max + "MB)";
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getRamText();
        // Without a font the text width is taken as 80, so layout still has a size.
        int textWidth = client.field_1772 != null ? RenderUtil.getTextWidth(client.field_1772, text) : 80;
        this.width = 8 + textWidth;
        this.height = 18;
    }

    @Override
    public int getDefaultX() { return 150; }

    @Override
    public int getDefaultY() { return 5; }

    @Override
    public void renderContent(class_332 graphics, float tickDelta) {
        class_310 client = class_310.method_1551();
        // The text does not depend on the player, but nothing is drawn until a player entity
        // exists.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(graphics, 0, 0, width, height, 3, bgColor);
        }

        String text = getRamText();
        RenderUtil.drawText(graphics, client.field_1772, text, 4, 4, textColor, true);
    }

    /**
     * Let the shared element code read and change the colors. They are persisted only by
     * saveToConfig.
     */
    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { bgColor = color; }
    @Override public void setTextColor(int color) { textColor = color; }
}
