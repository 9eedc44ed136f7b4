/*
 * Draws a ShulkerTooltipData as a fixed 9 by 3 grid: the size methods report the panel, and the
 * draw method paints a dark backing, a tinted frame, each slot's border and fill, then any
 * non-empty stack. Every colour derives from the tint via scale.
 */
package com.brabevo.client.feature;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

/**
 * Renders shulker box contents as a tinted 9x3 slot grid.
 */
public final class ShulkerTooltipRenderer implements class_5684 {
    private static final int COLUMNS = 9;
    private static final int ROWS = 3;
    private static final int SLOT = 18;
    private static final int PADDING = 5;

    private final ShulkerTooltipData data;

    public ShulkerTooltipRenderer(ShulkerTooltipData data) {
        this.data = data;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        // 5*2 + 9*18 = 172 pixels wide.
        return PADDING * 2 + COLUMNS * SLOT;
    }

    @Override
    public int method_32661() {
        // 5*2 + 3*18 = 64 pixels high.
        return PADDING * 2 + ROWS * SLOT;
    }

    @Override
    public void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
        int frame = darken(data.color(), 0.42f);
        int slot = darken(data.color(), 0.62f);
        int line = brighten(data.color(), 1.34f);

        // Dark panel with a tinted frame behind the slot grid.
        context.method_25294(x, y, x + method_32664(textRenderer), y + method_32661(), 0xF0101216);
        // Inset by one pixel so the dark backing shows as a thin outer border.
        context.method_25294(x + 1, y + 1, x + method_32664(textRenderer) - 1, y + method_32661() - 1, frame);

        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int slotX = x + PADDING + column * SLOT;
                int slotY = y + PADDING + row * SLOT;
                // Border spans 17 pixels and the inner fill 15, leaving a one-pixel frame gap
                // before the next slot at +18.
                context.method_25294(slotX, slotY, slotX + SLOT - 1, slotY + SLOT - 1, line);
                context.method_25294(slotX + 1, slotY + 1, slotX + SLOT - 2, slotY + SLOT - 2, slot);

                int index = row * COLUMNS + column;
                // Row-major index 0..26; slots missing from a shorter list draw as empty.
                class_1799 stack = index < data.slots().size() ? data.slots().get(index) : class_1799.field_8037;
                if (!stack.method_7960()) {
                    context.method_51427(stack, slotX, slotY);
                }
            }
        }
    }

    private static int darken(int color, float amount) { return scale(color, amount); }

    /**
     * Same multiply as darken; only the amount decides direction.
     */
    private static int brighten(int color, float amount) { return scale(color, amount); }

    /** Multiplies each RGB channel by amount, clamped to 255, with full alpha. */
    private static int scale(int color, float amount) {
        // Grey channel 0x69 (105) becomes 44 at 0.42 and 141 at 1.34; input alpha is dropped.
        int r = Math.min(255, Math.round(((color >>> 16) & 0xFF) * amount));
        int g = Math.min(255, Math.round(((color >>> 8) & 0xFF) * amount));
        int b = Math.min(255, Math.round((color & 0xFF) * amount));
        return 0xFF00_0000 | (r << 16) | (g << 8) | b;
    }
}
