/*
 * Draws one armor slot: each subclass supplies a slot index and its own config fields, and this
 * class sizes, places and draws the item icon with a colored durability number beside it.
 * updateDimensions must run before renderContent, because icon and text positions are derived from
 * width. textSide is compared against "LEFT" and "NONE"; any other value gets the icon-first
 * layout.
 */
package com.brabevo.client.hud;

import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.util.ArmorUtil;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public abstract class BaseArmorPieceHudElement extends DraggableElement {
    /**
     * Index into the array from ArmorUtil.getArmorStacks; it also spaces the default rows 18
     * pixels apart.
     */
    protected final int slotIndex;
    protected String textSide = "RIGHT";
    
    protected BaseArmorPieceHudElement(String id, int slotIndex) {
        super(id);
        this.slotIndex = slotIndex;
    }
    
    public String getTextSide() { return textSide; }
    public int getSlotIndex() { return slotIndex; }
    
    public void setTextSide(String textSide) {
        this.textSide = textSide;
    }
    
    @Override
    public void updateDimensions() {
        // "NONE" drops the text column, so width is 16. Any other side adds a 4 pixel gap and 24
        // pixels for the number, giving 44.
        int textW = "NONE".equals(textSide) ? 0 : 24;
        this.width = 16 + (textW > 0 ? 4 + textW : 0);
        this.height = 16;
    }
    
    @Override
    public int getDefaultX() { return 5; }
    
    /**
     * Stacks the slots vertically, from y 5 for index 0 down to y 59 for index 3.
     */
    @Override
    public int getDefaultY() { return 5 + (slotIndex * 18); }
    
    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn without a player, since the stacks are read from that entity.
        if (client.field_1724 == null) return;
        
        class_1799[] armorStacks = ArmorUtil.getArmorStacks(client.field_1724);
        class_1799 stack = armorStacks[slotIndex];
        
        if (stack.method_7960()) {
            // An empty slot shows only a faint outline where the icon would be: at x 28 for "LEFT"
            // when width is 44, otherwise at x 0.
            int px = "LEFT".equals(textSide) ? width - 16 : 0;
            RenderUtil.drawOutline(ctx, px, 0, 16, 16, 0x33FFFFFF);
            return;
        }
        
        int iconX = "LEFT".equals(textSide) ? width - 16 : 0;
        RenderUtil.drawItem(ctx, stack, iconX, 0);
        
        // Only damageable items get a number, and "NONE" hides it while the icon still draws.
        if (stack.method_7963() && !"NONE".equals(textSide)) {
            int remaining = ArmorUtil.getDurability(stack);
            float pct = ArmorUtil.getDurabilityPercent(stack);
            
            // Green at full durability, fading through yellow to red
            int color;
            // Worked values: pct 0.75 gives t 0.5, red 127 and green 255; pct 0.25 gives t 0.5,
            // red 255 and green 127. Blue stays 0 and alpha is full.
            if (pct > 0.5f) {
                float t = (pct - 0.5f) * 2f;
                int r = (int)((1 - t) * 255);
                int g = 255;
                color = 0xFF000000 | (r << 16) | (g << 8);
            } else {
                float t = pct * 2f;
                int r = 255;
                int g = (int)(t * 255);
                color = 0xFF000000 | (r << 16) | (g << 8);
            }
            
            String text = String.valueOf(remaining);
            
            // With "LEFT" the number starts at 0 and the icon sits to its right. Otherwise the
            // icon is at 0 and the number at 20, leaving 4 pixels after the 16 pixel icon.
            int textX = "LEFT".equals(textSide) ? 0 : 20;
            int textY = 4;
            
            RenderUtil.drawText(ctx, client.field_1772, text, textX, textY, color, true);
        }
    }
}
