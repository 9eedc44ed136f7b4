/*
 * Draws one row of a mod list for a HudElement: a fading hover tint, an animated green highlight
 * with a left bar when selected, a readable name built from the element id, the element's scale,
 * and a ToggleSwitch at the right edge. The owner calls setPosition before rendering so the switch
 * is placed, calls render each frame so both animations advance, and passes clicks to
 * mouseClicked. Flipping the switch changes the element's visibility and saves the element's
 * config right away.
 */
package com.brabevo.client.gui.widget;

import com.brabevo.client.framework.HudElement;
import com.brabevo.client.render.AnimationUtil;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Mod list entry widget.
 * Shows HUD name, scale and a toggle switch, and reports clicks on the entry.
 */
public class ModListEntry {
    
    private int x, y;
    private int width, height;
    
    private final HudElement element;
    private final ToggleSwitch toggleSwitch;
    
    private boolean selected;
    
    // Animation
    private final AnimationUtil.Animation hoverAnim = new AnimationUtil.Animation(0f, 15f);
    /**
     * Both animations start at 0; hoverAnim follows the pointer in render and selectAnim follows
     * setSelected, and each is only advanced inside render.
     */
    private final AnimationUtil.Animation selectAnim = new AnimationUtil.Animation(0f, 20f);
    
    /**
     * The switch starts at (0, 0) and stays there until setPosition places it, so call setPosition
     * before the first render or click.
     */
    public ModListEntry(HudElement element, int width, int height) {
        this.element = element;
        this.width = width;
        this.height = height;
        
        // Toggle switch
        this.toggleSwitch = new ToggleSwitch(0, 0, element.isVisible(), state -> {
            // Runs on every flip: the new state is written to the element first, then saved, so
            // the config gets the value just set.
            element.setVisible(state);
            saveElement(element);
        });
    }
    
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        
        // Position toggle on right side
        toggleSwitch.setPosition(x + width - 40, y + (height - 18) / 2);
    }
    
    /**
     * The switch is placed again because its x depends on the width; x and y stay as they were.
     */
    public void setWidth(int width) {
        this.width = width;
        toggleSwitch.setPosition(x + width - 40, y + (height - 18) / 2);
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
        selectAnim.setTarget(selected ? 1f : 0f);
    }
    
    /**
     * Render the entry.
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The hover target is reset every frame, so the tint fades in and out only while render
        // keeps being called.
        boolean hovered = isHovered(mouseX, mouseY);
        hoverAnim.setTarget(hovered ? 1f : 0f);
        hoverAnim.update(delta);
        selectAnim.update(delta);
        
        float hoverProgress = hoverAnim.getValue();
        float selectProgress = selectAnim.getValue();
        
        // Background
        int bgColor = ((int)(hoverProgress * 30) << 24) | 0xFFFFFF;
        if (hoverProgress > 0.01f) {
            RenderUtil.drawRoundedRectWithBorder(ctx, x, y, width, height, 4,
                bgColor, 0);
        }
        
        // Selected indicator
        if (selectProgress > 0.01f) {
            // Alpha goes up to 50 on green (0x22C55E), drawn over the hover tint so both can show
            // together.
            int selectColor = ((int)(selectProgress * 50) << 24) | 0x22C55E;
            RenderUtil.drawRoundedRectWithBorder(ctx, x, y, width, height, 4,
                selectColor, 0);
            
            // Left border
            int borderW = 3;
            RenderUtil.drawRoundedRectWithBorder(ctx, x, y + 2, borderW, height - 4, 1,
                0xFF22C55E, 0);
        }
        
        // HUD name
        class_310 client = class_310.method_1551();
        class_327 tr = client.field_1772;
        
        String name = getDisplayName(element.getId());
        // With height 30, (30 - 8) / 2 = 11, so the name is at y + 7 and the scale line below it
        // at y + 17.
        RenderUtil.drawText(ctx, tr, name, x + 10, y + (height - 8) / 2 - 4, 0xFFFFFFFF, true);
        
        // Scale indicator
        String scaleText = String.format("%.2fx", element.getScale());
        RenderUtil.drawText(ctx, tr, scaleText, x + 10, y + (height - 8) / 2 + 6, 0xFFAAAAAA, false);
        
        // Toggle
        toggleSwitch.render(ctx, mouseX, mouseY, delta);
    }
    
    /**
     * Handle mouse click.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Check toggle first
        if (toggleSwitch.mouseClicked(mouseX, mouseY, button)) {
            // The switch is checked first, so a click on it flips visibility and is not also
            // counted as a click on the entry.
            return true;
        }
        
        // Check entry click
        if (isHovered(mouseX, mouseY) && button == 0) {
            // Entry itself was clicked
            return true;
        }
        
        // Returning true for a left click inside the row only reports the click; selection is not
        // changed here and is left to whoever calls setSelected.
        return false;
    }
    
    private boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width &&
               mouseY >= y && mouseY <= y + height;
    }
    
    public HudElement getElement() {
        return element;
    }
    
    /**
     * Removes "_hud", splits on "_", capitalises each non-empty word and adds " HUD", so
     * "armor_hud" gives "Armor" and then "Armor HUD", and "coords_hud" gives "Coords HUD".
     */
    private String getDisplayName(String id) {
        // Convert "armor_hud" to "Armor HUD"
        String[] words = id.replace("_hud", "").split("_");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (word.length() > 0) {
                sb.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1))
                  .append(" ");
            }
        }
        return sb.toString().trim() + " HUD";
    }
    
    private void saveElement(HudElement element) {
        element.saveToConfig();
    }
}
