/*
 * Shows the ping to the server as text such as "42 ms" in a padded box. getPingText builds that
 * string from the entry that method_2871 returns for the player's method_5667 value. Both
 * updateDimensions and renderContent call it, so the box width follows the current value. Layout
 * and colours persist through the ping* fields of the shared HudConfig.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

/**
 * Ping 显示 HUD。
 * 显示玩家与服务器的 Ping 延迟。
 */
public class PingHudElement extends DraggableElement {

    public static final String ID = "ping_hud";

    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public PingHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.pingX;
        this.y = cfg.pingY;
        this.scale = cfg.pingScale;
        this.visible = cfg.pingVisible;
        this.showBackground = cfg.pingShowBackground;
        this.bgColor = cfg.pingBgColor;
        this.textColor = cfg.pingTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.pingX = x;
        cfg.pingY = y;
        cfg.pingScale = scale;
        cfg.pingVisible = visible;
        cfg.pingShowBackground = showBackground;
        cfg.pingBgColor = bgColor;
        cfg.pingTextColor = textColor;
        // Persists the whole config after copying the seven values into it.
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getPingText();
        int textWidth = client.field_1772 != null
                ? client.field_1772.method_1727(text)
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
        return 500;
    }

    private String getPingText() {
        class_310 client = class_310.method_1551();
        // Returns "0 ms" when there is no player or method_1562() is null, so updateDimensions
        // still gets text to measure.
        if (client.field_1724 == null || client.method_1562() == null) return "0 ms";
        
        class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
        // A missing entry also reads as 0 ms, which looks the same as a measured zero.
        int ping = entry != null ? entry.method_2959() : 0;
        return ping + " ms";
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Without a player nothing is drawn, not even the background, even though getPingText
        // would return "0 ms".
        if (client.field_1724 == null) return;

        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        // 渲染 Ping 文本，固定使用 textColor
        RenderUtil.drawText(ctx, client.field_1772, getPingText(),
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
