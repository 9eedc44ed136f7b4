/*
 * Draggable HUD widget that shows the local wall-clock time as hours, minutes and seconds. The
 * text comes from the system clock alone. Layout and colours map to time-prefixed HudConfig
 * fields, which are read through loadFromConfig in the constructor and written back by
 * saveToConfig. updateDimensions and renderContent each format the time on their own.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Time HUD element - displays current local time (24-hour format).
 */
public class TimeHudElement extends DraggableElement {

    public static final String ID = "time_hud";
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;
    /**
     * The pattern uses HH, so hours run 00 to 23 and the text is always eight characters long.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");

    /**
     * These initial values are overwritten by loadFromConfig as soon as the constructor runs.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public TimeHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.timeX;
        this.y = cfg.timeY;
        this.scale = cfg.timeScale;
        this.visible = cfg.timeVisible;
        this.showBackground = cfg.timeShowBackground;
        this.bgColor = cfg.timeBgColor;
        this.textColor = cfg.timeTextColor;
    }

    @Override
    public void saveToConfig() {
        // All editable fields are written to the time-prefixed entries, then ConfigManager.save()
        // is called.
        HudConfig cfg = ConfigManager.getConfig();
        cfg.timeX = this.x;
        cfg.timeY = this.y;
        cfg.timeScale = this.scale;
        cfg.timeVisible = this.visible;
        cfg.timeShowBackground = this.showBackground;
        cfg.timeBgColor = this.bgColor;
        cfg.timeTextColor = this.textColor;
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getTimeText();
        // The box is the text width plus 4 pixels on each side, or 60 if field_1772 is null. The
        // height is 4 + 10 + 4 = 18.
        int textWidth = client.field_1772 != null ? client.field_1772.method_1727(text) : 60;
        this.width = PADDING * 2 + textWidth;
        this.height = PADDING * 2 + LINE_HEIGHT;
    }

    @Override
    public int getDefaultX() { return 5; }

    @Override
    public int getDefaultY() { return 240; }

    private String getTimeText() {
        // LocalTime.now() reads the system default time zone on each call.
        return LocalTime.now().format(formatter);
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Even though the clock text does not need field_1724, nothing is drawn while it is null.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        RenderUtil.drawText(ctx, client.field_1772, getTimeText(), PADDING, PADDING, textColor, true);
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { this.bgColor = color; }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
