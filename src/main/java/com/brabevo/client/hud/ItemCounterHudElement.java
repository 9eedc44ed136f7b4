/*
 * Shows the held item's icon beside the total count of matching stacks across the inventory.
 * selected() supplies the stack and total() scans every slot. Both updateDimensions and
 * renderContent call them, so each pass rescans the inventory. With no player or an empty hand
 * nothing is drawn and the count is 0. Position, scale, visibility, the background flag and colors
 * round-trip through the shared config.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ItemCounterHudElement extends DraggableElement {
    public static final String ID = "item_counter_hud";
    private int bgColor = 0x80000000, textColor = 0xFFFFFFFF;

    public ItemCounterHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public int getDefaultX() {
        return 300;
    }

    @Override
    public int getDefaultY() {
        return 35;
    }

    private class_1799 selected() {
        class_310 client = class_310.method_1551();
        // Returns the shared empty stack rather than null when there is no player, so callers only
        // need an emptiness check.
        return client.field_1724 == null ? class_1799.field_8037 : client.field_1724.method_6047();
    }

    // Sums the counts of every inventory stack matching the held item and its components
    private int total(class_1799 selected) {
        class_310 client = class_310.method_1551();
        // An empty hand counts as 0, so the width is still sized for the text "0".
        if (client.field_1724 == null || selected.method_7960())
            return 0;
        int result = 0;
        class_1661 inventory = client.field_1724.method_31548();
        // The held stack is itself in the inventory and is counted: holding 16 arrows with 48 more
        // elsewhere shows 64.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (class_1799.method_31577(selected, stack))
                result += stack.method_7947();
        }
        return result;
    }

    @Override
    public void updateDimensions() {
        class_310 client = class_310.method_1551();
        String count = Integer.toString(total(selected()));
        // The number starts at x 21, so 27 leaves 6 pixels after it. Without a font the number is
        // taken as 12 wide.
        width = 27 + (client.field_1772 == null ? 12 : client.field_1772.method_1727(count));
        height = 20;
    }

    @Override
    public void renderContent(class_332 graphics, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1799 stack = selected();
        // Returns before the background too, so an empty hand leaves nothing on screen.
        if (client.field_1724 == null || stack.method_7960())
            return;
        if (showBackground)
            RenderUtil.drawRoundedRect(graphics, 0, 0, width, height, 4, bgColor);
        // The icon sits 2 pixels in from the top-left corner.
        graphics.method_51423(client.field_1724, stack, 2, 2, 415);
        // The count is recomputed here rather than reused from updateDimensions, and it is drawn
        // without a shadow at y 6.
        graphics.method_51433(client.field_1772, Integer.toString(total(stack)), 21, 6, textColor, false);
    }

    @Override
    public void loadFromConfig() {
        HudConfig c = ConfigManager.getConfig();
        x = c.itemCounterX;
        y = c.itemCounterY;
        scale = c.itemCounterScale;
        visible = c.itemCounterVisible;
        showBackground = c.itemCounterShowBackground;
        bgColor = c.itemCounterBgColor;
        textColor = c.itemCounterTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig c = ConfigManager.getConfig();
        c.itemCounterX = x;
        c.itemCounterY = y;
        c.itemCounterScale = scale;
        c.itemCounterVisible = visible;
        c.itemCounterShowBackground = showBackground;
        c.itemCounterBgColor = bgColor;
        c.itemCounterTextColor = textColor;
        ConfigManager.save();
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
        bgColor = color;
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
    }
}
