/*
 * Draggable HUD widget that draws a single line: the field_3761 value of the entry returned by
 * method_1558(), or "Singleplayer". Position, scale, visibility, the background flag and both
 * colours map to server-prefixed HudConfig fields. The constructor reads them through
 * loadFromConfig, and saveToConfig writes them back. updateDimensions measures the same text that
 * renderContent draws, so the box width follows the label.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_642;

/**
 * The Server Address Display HUD widget.
 * Shows the address of the server the player is connected to.
 */
public class ServerAddressHudElement extends DraggableElement {

    public static final String ID = "server_hud";

    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;

    /**
     * These initial colours never reach the screen on their own, because the constructor calls
     * loadFromConfig after the field initialisers run and replaces them with the configured
     * values.
     */
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public ServerAddressHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.serverX;
        this.y = cfg.serverY;
        this.scale = cfg.serverScale;
        this.visible = cfg.serverVisible;
        this.showBackground = cfg.serverShowBackground;
        this.bgColor = cfg.serverBgColor;
        this.textColor = cfg.serverTextColor;
    }

    @Override
    public void saveToConfig() {
        // Each editable field is copied into the server-prefixed HudConfig entries before
        // ConfigManager.save() is called.
        HudConfig cfg = ConfigManager.getConfig();
        cfg.serverX = this.x;
        cfg.serverY = this.y;
        cfg.serverScale = this.scale;
        cfg.serverVisible = this.visible;
        cfg.serverShowBackground = this.showBackground;
        cfg.serverBgColor = this.bgColor;
        cfg.serverTextColor = this.textColor;
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getServerText();
        // The box is the text width plus 4 pixels of padding on each side, and one 10-pixel line
        // plus padding tall. For example, a label 50 wide gives 58 by 18. While field_1772 is
        // null, a width of 60 stands in for the measurement.
        int textWidth = client.field_1772 != null ? client.field_1772.method_1727(text) : 60;
        this.width = PADDING * 2 + textWidth;
        this.height = PADDING * 2 + LINE_HEIGHT;
    }

    @Override
    public int getDefaultX() { return 5; }

    @Override
    public int getDefaultY() { return 210; }

    /**
     * Get the server address text to display.
     */
    private String getServerText() {
        class_310 client = class_310.method_1551();
        // A null field_1724 and a null method_1558() result both end in "Singleplayer".
        if (client.field_1724 == null) return "Singleplayer";

        // Address of the current server entry, if any
        class_642 serverInfo = client.method_1558();
        if (serverInfo != null) {
            return serverInfo.field_3761;
        }

        return "Singleplayer";
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // While field_1724 is null, nothing is drawn, not even the background.
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        RenderUtil.drawText(ctx, client.field_1772, getServerText(), PADDING, PADDING, textColor, true);
    }

    @Override public int getBgColor() { return bgColor; }
    @Override public int getTextColor() { return textColor; }
    @Override public void setBgColor(int color) { this.bgColor = color; }
    @Override public void setTextColor(int color) { this.textColor = color; }
}
