/*
 * Shows the frame rate as one line of text, such as "60 FPS", in a padded box with an optional
 * rounded background. loadFromConfig reads position, scale, visibility and colours from the fps*
 * fields of the shared HudConfig, and saveToConfig writes them back. renderContent samples the
 * rate and stores it. updateDimensions sizes the box from that stored value.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * FPS 显示 HUD。
 * 显示当前帧率。
 */
public class FpsHudElement extends DraggableElement {

    public static final String ID = "fps_hud";

    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;

    /**
     * Holds the last rate read in renderContent. updateDimensions measures this value, so the box
     * fits the previous frame's text and starts as "0 FPS" until a render runs with a player.
     */
    private int currentFps = 0;

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public FpsHudElement() {
        super(ID);
        // Runs after super(ID) and the field initializers, so the config values replace the
        // defaults above.
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.fpsX;
        this.y = cfg.fpsY;
        this.scale = cfg.fpsScale;
        this.visible = cfg.fpsVisible;
        this.showBackground = cfg.fpsShowBackground;
        this.bgColor = cfg.fpsBgColor;
        this.textColor = cfg.fpsTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.fpsX = x;
        cfg.fpsY = y;
        cfg.fpsScale = scale;
        cfg.fpsVisible = visible;
        cfg.fpsShowBackground = showBackground;
        cfg.fpsBgColor = bgColor;
        cfg.fpsTextColor = textColor;
        // Persists the whole config after copying the seven values into it.
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String fpsText = currentFps + " FPS";
        // Falls back to 40 px when field_1772 is null. Example: a text width of 30 gives a 38 x 18
        // box (4 px padding on each side, plus a 10 px line height).
        int textWidth = client.field_1772 != null
                ? client.field_1772.method_1727(fpsText)
                : 40;

        this.width = PADDING * 2 + textWidth;
        this.height = PADDING * 2 + LINE_HEIGHT;
    }

    @Override
    public int getDefaultX() {
        return 5;
    }

    @Override
    public int getDefaultY() {
        class_310 client = class_310.method_1551();
        // Returns 30 less than what method_4502 gives, or 300 when method_22683() is null.
        return client.method_22683() != null
                ? client.method_22683().method_4502() - 30
                : 300;
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();

        // With no player (field_1724 null) nothing is drawn and currentFps keeps its old value.
        if (client.field_1724 == null) return;

        // 获取当前 FPS
        currentFps = client.method_47599();

        // 渲染背景
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        // 渲染 FPS 文字
        String fpsText = currentFps + " FPS";
        RenderUtil.drawText(ctx, client.field_1772, fpsText,
                PADDING, PADDING, textColor, true);
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }
}
