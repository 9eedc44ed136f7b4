/*
 * Draggable HUD element that shows the X, Y and Z of client.field_1724 to one decimal place and a
 * line naming the direction it faces with the matching axis sign. Settings are copied to and from
 * the coords fields of the shared HudConfig, and saving also calls ConfigManager.save.
 * updateDimensions sizes the box for four text lines using a fixed sample string rather than the
 * current text, so the box does not resize as the numbers change.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Coordinates HUD - shows player position and facing direction.
 */
public class CoordsHudElement extends DraggableElement {
    
    public static final String ID = "coords_hud";
    
    // Layout constants
    private static final int PADDING = 5;
    private static final int LINE_HEIGHT = 11;
    /**
     * The four drawn lines are X, Y, Z and the facing line.
     */
    private static final int LINE_COUNT = 4; // X, Y, Z, Direction
    
    // Custom colors (ARGB format)
    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;
    
    public CoordsHudElement() {
        super(ID);
        loadFromConfig();
    }
    
    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.coordsX;
        this.y = cfg.coordsY;
        this.scale = cfg.coordsScale;
        this.visible = cfg.coordsVisible;
        this.showBackground = cfg.coordsShowBackground;
        this.bgColor = cfg.coordsBgColor;
        this.textColor = cfg.coordsTextColor;
    }
    
    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.coordsX = x;
        cfg.coordsY = y;
        cfg.coordsScale = scale;
        cfg.coordsVisible = visible;
        cfg.coordsShowBackground = showBackground;
        cfg.coordsBgColor = bgColor;
        cfg.coordsTextColor = textColor;
        ConfigManager.save();
    }
    
    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        int textWidth = 100;
        
        if (client.field_1772 != null) {
            // Measures a sample longer than any facing line this class builds (those are at most
            // "Facing: South (+Z)"), so the width stays fixed and leaves room for the coordinate
            // lines.
            textWidth = client.field_1772.method_1727("Facing: South (Towards +Z)");
        }
        
        width = PADDING * 2 + textWidth;
        // 5 * 2 + 11 * 4 = 54 pixels high.
        height = PADDING * 2 + (LINE_HEIGHT * LINE_COUNT);
    }
    
    @Override
    public int getDefaultX() {
        return 5;
    }
    
    @Override
    public int getDefaultY() {
        class_310 client = class_310.method_1551();
        // Places the element 80px above the value from method_4502 of method_22683(), or at 250 if
        // method_22683() returns null.
        return client.method_22683() != null ? client.method_22683().method_4502() - 80 : 250;
    }
    
    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        
        // Without a player nothing is drawn, not even the background.
        if (player == null) return;
        
        // Draw background
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }
        
        // Get coordinates
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        
        // Draw coordinates
        int textY = PADDING;
        
        // X coordinate
        RenderUtil.drawText(ctx, client.field_1772, String.format("X: %.1f", px), PADDING, textY, textColor, true);
        textY += LINE_HEIGHT;
        
        // Y coordinate
        RenderUtil.drawText(ctx, client.field_1772, String.format("Y: %.1f", py), PADDING, textY, textColor, true);
        textY += LINE_HEIGHT;
        
        // Z coordinate
        RenderUtil.drawText(ctx, client.field_1772, String.format("Z: %.1f", pz), PADDING, textY, textColor, true);
        textY += LINE_HEIGHT;
        
        // Facing direction
        RenderUtil.drawText(ctx, client.field_1772, getFacingString(player), PADDING, textY, textColor, true);
    }
    
    private String getFacingString(class_1657 player) {
        // The yaw from method_36454 goes through method_15393 and then method_10150 to pick a
        // class_2350 constant; only the four cases below are labelled.
        float yaw = class_3532.method_15393(player.method_36454());
        class_2350 direction = class_2350.method_10150(yaw);
        
        String dirName;
        String towards;
        switch (direction) {
            case field_11043:
                dirName = "North";
                towards = "-Z";
                break;
            case field_11035:
                dirName = "South";
                towards = "+Z";
                break;
            case field_11039:
                dirName = "West";
                towards = "-X";
                break;
            case field_11034:
                dirName = "East";
                towards = "+X";
                break;
            // Any other class_2350 constant is shown as "Facing: ??? (?)".
            default:
                dirName = "???";
                towards = "?";
                break;
        }
        
        return "Facing: " + dirName + " (" + towards + ")";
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
