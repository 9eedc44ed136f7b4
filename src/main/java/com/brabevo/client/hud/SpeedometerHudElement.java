/*
 * Draggable HUD widget that shows a horizontal speed in m/s. The speed is rebuilt from
 * field_1724's current and stored coordinates each time the text is needed. Layout and colours map
 * to speed-prefixed HudConfig fields. These are read in the constructor through loadFromConfig and
 * written back with saveToConfig. updateDimensions and renderContent both call getSpeedText, so
 * the box is sized from the same formatted string that is drawn.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Speedometer HUD element - displays the player's movement speed in m/s.
 */
public class SpeedometerHudElement extends DraggableElement {

    public static final String ID = "speedometer_hud";
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;

    /**
     * Both colours are replaced at construction time by loadFromConfig, which runs after these
     * initialisers.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public SpeedometerHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.speedX;
        this.y = cfg.speedY;
        this.scale = cfg.speedScale;
        this.visible = cfg.speedVisible;
        this.showBackground = cfg.speedShowBackground;
        this.bgColor = cfg.speedBgColor;
        this.textColor = cfg.speedTextColor;
    }

    @Override
    public void saveToConfig() {
        // Every editable field goes back into its speed-prefixed entry before ConfigManager.save()
        // is called.
        HudConfig cfg = ConfigManager.getConfig();
        cfg.speedX = this.x;
        cfg.speedY = this.y;
        cfg.speedScale = this.scale;
        cfg.speedVisible = this.visible;
        cfg.speedShowBackground = this.showBackground;
        cfg.speedBgColor = this.bgColor;
        cfg.speedTextColor = this.textColor;
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getSpeedText();
        // The width is the measured text plus 8 pixels of padding, falling back to 60 when
        // field_1772 is null. The height is fixed at 18.
        int textWidth = client.field_1772 != null ? client.field_1772.method_1727(text) : 60;
        this.width = PADDING * 2 + textWidth;
        this.height = PADDING * 2 + LINE_HEIGHT;
    }

    @Override
    public int getDefaultX() { return 5; }

    @Override
    public int getDefaultY() { return 450; }

    private String getSpeedText() {
        class_310 client = class_310.method_1551();
        // With no field_1724 the text is a fixed zero reading, so the box still gets a sensible
        // width.
        if (client.field_1724 == null) return "0.00 m/s";

        // Only the two horizontal deltas are combined. The third coordinate is not used, so
        // vertical motion does not change the reading.
        double dx = client.field_1724.method_23317() - client.field_1724.field_6014;
        double dz = client.field_1724.method_23321() - client.field_1724.field_5969;
        // For example, deltas of 0.3 and 0.4 give a distance of 0.5, which times 20 is 10.00 m/s.
        double speed = Math.sqrt(dx * dx + dz * dz) * 20.0; // Per-tick distance scaled to per second

        return String.format("%.2f m/s", speed);
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // The early return skips the background as well as the text.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        RenderUtil.drawText(ctx, client.field_1772, getSpeedText(), PADDING, PADDING, textColor, true);
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { this.bgColor = color; }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
