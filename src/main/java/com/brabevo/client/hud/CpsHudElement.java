/*
 * Counts left and right clicks made in the last second and shows them as "CPS: left | right" in a
 * draggable box. onClick stores a timestamp in one of two static lists shared by all instances,
 * and getCps removes timestamps older than 1000 ms before counting, so the lists are pruned only
 * when read. Position, scale, visibility, background and colours are copied to and from the cps
 * fields of the shared HudConfig, and saving also calls ConfigManager.save.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * CPS (Clicks Per Second) HUD - shows left and right click rates.
 */
public class CpsHudElement extends DraggableElement {
    
    public static final String ID = "cps_hud";
    
    // Layout constants
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;
    
    // Click tracking
    private static final List<Long> leftClicks = new ArrayList<>();
    /**
     * Both lists are static, so every instance shows the same counts and onClick can be called
     * without an instance.
     */
    private static final List<Long> rightClicks = new ArrayList<>();
    
    // Custom colors (ARGB format)
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;
    
    public CpsHudElement() {
        super(ID);
        loadFromConfig();
    }
    
    /**
     * Register a click event.
     */
    public static void onClick(int button) {
        long now = System.currentTimeMillis();
        // Only buttons 0 and 1 are recorded; other buttons are ignored.
        if (button == 0) {
            leftClicks.add(now);
        } else if (button == 1) {
            rightClicks.add(now);
        }
    }
    
    /**
     * Get CPS for a list of clicks within the last second.
     */
    public static int getCps(List<Long> clicks) {
        long now = System.currentTimeMillis();
        // Worked example: clicks at 0, 400 and 1200 ms read at 1300 ms; 0 is 1300 ms old and is
        // removed, 400 and 1200 stay, so the result is 2.
        clicks.removeIf(time -> now - time > 1000);
        return clicks.size();
    }
    
    public static int getLeftCps() {
        return getCps(leftClicks);
    }
    
    public static int getRightCps() {
        return getCps(rightClicks);
    }
    
    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.cpsX;
        this.y = cfg.cpsY;
        this.scale = cfg.cpsScale;
        this.visible = cfg.cpsVisible;
        this.showBackground = cfg.cpsShowBackground;
        this.bgColor = cfg.cpsBgColor;
        this.textColor = cfg.cpsTextColor;
    }
    
    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.cpsX = x;
        cfg.cpsY = y;
        cfg.cpsScale = scale;
        cfg.cpsVisible = visible;
        cfg.cpsShowBackground = showBackground;
        cfg.cpsBgColor = bgColor;
        cfg.cpsTextColor = textColor;
        ConfigManager.save();
    }
    
    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String text = getCpsText();
        // Measures the current text, so the width changes as the counts change; it falls back to
        // 60 when field_1772 is null.
        int textWidth = client.field_1772 != null ? client.field_1772.method_1727(text) : 60;
        width = PADDING * 2 + textWidth;
        height = PADDING * 2 + LINE_HEIGHT;
    }
    
    @Override
    public int getDefaultX() {
        return 5;
    }
    
    @Override
    public int getDefaultY() {
        // A fixed default y of 350, unlike the coords element, which works its default out from
        // the window.
        return 350;
    }
    
    private String getCpsText() {
        return "CPS: " + getLeftCps() + " | " + getRightCps();
    }
    
    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }
        
        // getCpsText prunes the lists again here, so the text drawn can differ from the text
        // measured in updateDimensions.
        RenderUtil.drawText(ctx, client.field_1772, getCpsText(), PADDING, PADDING, textColor, true);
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
