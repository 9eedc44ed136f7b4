/*
 * Draws the 27 main-inventory slots, 9 through 35, as a fixed 3 by 9 grid of item icons, leaving
 * out slots 0-8. The top row shows slots 27-35 and the bottom row shows 9-17. Each non-empty stack
 * gets its icon, and it also gets a right-aligned count when it holds more than one item. Layout
 * values persist through the inv* fields of the shared HudConfig, and the box size never depends
 * on the inventory contents.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * 背包 HUD。
 * 显示玩家主背包（不含快捷栏）三行物品及其数量，支持拖动布局。
 */

public class InventoryHudElement extends DraggableElement {

    public static final String ID = "inventory_hud";

    private static final int ICON_SIZE = 16;
    private static final int SLOT_SPACING = 2;
    private static final int PADDING = 4;

    /**
     * COLS and ROWS must match the shape of rowIndices in renderContent, because both loops index
     * that array with them.
     */
    private static final int COLS = 9;
    private static final int ROWS = 3;

    private int bgColor = 0x80000000;
    private int textColor = 0xFFFFFFFF;

    public InventoryHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public void loadFromConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        this.x = cfg.invX;
        this.y = cfg.invY;
        this.scale = cfg.invScale;
        this.visible = cfg.invVisible;
        this.showBackground = cfg.invShowBackground;
        this.bgColor = cfg.invBgColor;
        this.textColor = cfg.invTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig cfg = ConfigManager.getConfig();
        cfg.invX = x;
        cfg.invY = y;
        cfg.invScale = scale;
        cfg.invVisible = visible;
        cfg.invShowBackground = showBackground;
        cfg.invBgColor = bgColor;
        cfg.invTextColor = textColor;
        // Persists the whole config after copying the seven values into it.
        ConfigManager.save();
    }

    @Override
    public void updateDimensions() {
        // 9 列 * (16 + 2) - 2 + padding = 162 - 2 + 8 = 168
        // 3 行 * (16 + 2) - 2 + padding = 54 - 2 + 8 = 60
        this.width = COLS * (ICON_SIZE + SLOT_SPACING) - SLOT_SPACING + PADDING * 2;
        this.height = ROWS * (ICON_SIZE + SLOT_SPACING) - SLOT_SPACING + PADDING * 2;
    }

    @Override
    public int getDefaultX() {
        return 5;
    }

    @Override
    public int getDefaultY() {
        return 100;
    }

    @Override
    public void renderContent(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;

        // Without a player nothing is drawn, not even the background.
        if (player == null) return;

        // 渲染背景
        if (showBackground) {
            RenderUtil.drawRoundedRect(ctx, 0, 0, width, height, 3, bgColor);
        }

        // 主背包区域的槽位索引（9-35，不含快捷栏 0-8）
        // row 0 (top): slot 27-35
        // row 1: slot 18-26
        // row 2 (bottom): slot 9-17
        int[][] rowIndices = {
                {27, 28, 29, 30, 31, 32, 33, 34, 35},  // 顶部
                {18, 19, 20, 21, 22, 23, 24, 25, 26},  // 中部
                {9, 10, 11, 12, 13, 14, 15, 16, 17}    // 底部
        };

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int slotIndex = rowIndices[row][col];
                class_1799 stack = player.method_31548().method_5438(slotIndex);

                // Cells are 18 px apart. Example: col 8, row 2 starts at (148, 40) and ends at
                // (164, 56), inside the 168 x 60 box.
                int drawX = PADDING + col * (ICON_SIZE + SLOT_SPACING);
                int drawY = PADDING + row * (ICON_SIZE + SLOT_SPACING);

                // Empty stacks leave the cell blank apart from the background.
                if (!stack.method_7960()) {
                    RenderUtil.drawItem(ctx, stack, drawX, drawY);

                    // 如果数量 > 1，显示数字
                    if (stack.method_7947() > 1) {
                        // The z offset of 200 from method_46416 is bracketed by method_22903 and
                        // method_22909. It lifts only this count above the item, and it is removed
                        // before the next slot is drawn.
                        ctx.method_51448().method_22903();
                        ctx.method_51448().method_46416(0.0F, 0.0F, 200.0F);
                        String countStr = String.valueOf(stack.method_7947());
                        // The count's right edge meets the icon's right edge, and its top sits 8
                        // px above the icon's bottom, at drawY + 8.
                        int strW = client.field_1772.method_1727(countStr);
                        RenderUtil.drawText(ctx, client.field_1772, countStr,
                                drawX + ICON_SIZE - strW, drawY + ICON_SIZE - 8,
                                textColor, true);
                        ctx.method_51448().method_22909();
                    }
                }
            }
        }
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
