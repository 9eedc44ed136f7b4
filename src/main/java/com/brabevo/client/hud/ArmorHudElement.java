/*
 * Draggable HUD element that shows the four armor stacks of client.field_1724, each with its icon
 * and, when enabled, remaining durability as a number and a percentage. loadFromConfig and
 * saveToConfig copy position, scale, visibility, background, durability flags, spacing,
 * orientation and colours to and from the shared HudConfig, and saving also calls
 * ConfigManager.save. updateDimensions works out the box for the current orientation and flags,
 * and renderContent lays the slots out with the same sizes, drawing at local coordinates starting
 * at 0, 0. The number and percent flags change both the width and the layout, so updateDimensions
 * has to run again after they are set.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.util.ArmorUtil;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Armor HUD - shows armor pieces with durability information.
 */
public class ArmorHudElement extends DraggableElement {
    
    public static final String ID = "armor_hud";
    
    // Layout constants
    private static final int ICON_SIZE = 16;
    private static final int PADDING = 4;
    /**
     * Fixed widths kept for the durability number and the percent, so slots line up however long
     * the numbers are.
     */
    private static final int DURABILITY_TEXT_WIDTH = 36;
    private static final int PERCENT_TEXT_WIDTH = 32;
    
    private boolean showDurabilityNumber = true;
    private boolean showDurabilityPercent = true;
    
    // Custom colors (ARGB format)
    private int bgColor = 0x80000000;  // Default: semi-transparent black
    private int textColor = 0xFFFFFFFF; // Default: white
    
    public ArmorHudElement() {
        super(ID);
        loadFromConfig();
    }
    
    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.armorX;
        this.y = cfg.armorY;
        this.scale = cfg.armorScale;
        this.visible = cfg.armorVisible;
        this.showBackground = cfg.armorShowBackground;
        this.showDurabilityNumber = cfg.showDurabilityNumber;
        this.showDurabilityPercent = cfg.showDurabilityPercent;
        // spacing and orientation use config keys without the armor prefix, unlike the other
        // fields here.
        this.spacing = cfg.spacing;
        this.bgColor = cfg.armorBgColor;
        this.textColor = cfg.armorTextColor;
        
        // Parse orientation
        try {
            // An orientation name that is not a constant of the enum makes valueOf throw, and the
            // element falls back to VERTICAL.
            this.orientation = HudElement.Orientation.valueOf(cfg.orientation);
        } catch (IllegalArgumentException e) {
            this.orientation = HudElement.Orientation.VERTICAL;
        }
    }
    
    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.armorX = x;
        cfg.armorY = y;
        cfg.armorScale = scale;
        cfg.armorVisible = visible;
        cfg.armorShowBackground = showBackground;
        cfg.showDurabilityNumber = showDurabilityNumber;
        cfg.showDurabilityPercent = showDurabilityPercent;
        cfg.spacing = spacing;
        cfg.orientation = orientation.name();
        cfg.armorBgColor = bgColor;
        cfg.armorTextColor = textColor;
        ConfigManager.save();
    }
    
    @Override
    public void updateDimensions() {
        // Width = padding + icon + text space + padding
        int itemW = ICON_SIZE;
        int extraTextWidth = 0;
        if (showDurabilityNumber) extraTextWidth += DURABILITY_TEXT_WIDTH;
        if (showDurabilityPercent) extraTextWidth += PERCENT_TEXT_WIDTH;
        
        // With both flags on, extra text is 36 + 32 = 68, so a slot is 4 + 16 + 4 + 68 + 4 = 96
        // wide; with both off it is 4 + 16 + 4 = 24.
        int singleItemW = PADDING + itemW + (extraTextWidth > 0 ? PADDING + extraTextWidth : 0) + PADDING;
        int singleItemH = 24; // Default height
        
        if (orientation == HudElement.Orientation.VERTICAL) {
            // 4 items stacked: padding + (size + spacing) * items - spacing + padding
            width = singleItemW;
            // Height per slot is only ICON_SIZE, so with spacing 2 this gives 4 + 18 * 4 - 2 + 4 =
            // 78.
            height = PADDING + (ICON_SIZE + spacing) * 4 - spacing + PADDING;
        } else {
            // Horizontal
            width = PADDING + (itemW + (extraTextWidth > 0 ? PADDING + extraTextWidth : 0) + spacing) * 4 - spacing + PADDING;
            height = singleItemH;
        }
    }
    
    @Override
    public int getDefaultX() {
        return 5;
    }
    
    @Override
    public int getDefaultY() {
        return 5;
    }
    
    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        // Don't render if player has no armor
        if (!ArmorUtil.hasArmor(client.field_1724)) return;
        
        class_327 textRenderer = client.field_1772;
        class_1799[] armorStacks = ArmorUtil.getArmorStacks(client.field_1724);
        
        // Draw background
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }
        
        // Draw armor items
        int offsetX = PADDING;
        int offsetY = PADDING;
        
        // Reads exactly four entries, so getArmorStacks must return at least four.
        for (int i = 0; i < 4; i++) {
            class_1799 stack = armorStacks[i];
            
            // An empty stack is skipped but the offset still moves on, so each remaining piece
            // stays in its own slot position.
            if (!stack.method_7960()) {
                renderArmorSlot(ctx, textRenderer, stack, offsetX, offsetY);
            }
            
            // Move to next slot
            if (orientation == HudElement.Orientation.VERTICAL) {
                offsetY += ICON_SIZE + spacing;
            } else {
                int slotWidth = ICON_SIZE;
                if (showDurabilityNumber) slotWidth += DURABILITY_TEXT_WIDTH;
                if (showDurabilityPercent) slotWidth += PERCENT_TEXT_WIDTH;
                // Same slot width as updateDimensions: the icon, each enabled text width, and one
                // PADDING gap when any text is shown.
                if (showDurabilityNumber || showDurabilityPercent) slotWidth += PADDING;
                offsetX += slotWidth + spacing;
            }
        }
    }
    
    private void renderArmorSlot(class_332 ctx, class_327 textRenderer, class_1799 stack, int slotX, int slotY) {
        // Draw item icon
        RenderUtil.drawItem(ctx, stack, slotX, slotY);
        
        // Only show durability if item has durability
        if (!stack.method_7963()) return;
        
        int textX = slotX + ICON_SIZE + PADDING;
        int textY = slotY + PADDING;
        
        // Draw durability number
        if (showDurabilityNumber) {
            int remaining = ArmorUtil.getDurability(stack);
            RenderUtil.drawText(ctx, textRenderer, String.valueOf(remaining), textX, textY, textColor, true);
            textX += DURABILITY_TEXT_WIDTH;
        }
        
        // Draw durability percent
        if (showDurabilityPercent) {
            // The fraction is cut off, not rounded, so 0.876 is shown as 87%.
            int pct = (int)(ArmorUtil.getDurabilityPercent(stack) * 100);
            RenderUtil.drawText(ctx, textRenderer, pct + "%", textX, textY, textColor, true);
        }
    }
    
    public boolean isShowDurabilityNumber() {
        return showDurabilityNumber;
    }
    
    public boolean isShowDurabilityPercent() {
        return showDurabilityPercent;
    }
    
    public void setShowDurabilityNumber(boolean show) {
        this.showDurabilityNumber = show;
    }
    
    public void setShowDurabilityPercent(boolean show) {
        this.showDurabilityPercent = show;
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
