/*
 * Rounds positions to multiples of a grid step and draws faint lines at those multiples.
 */
package com.brabevo.client.framework;

import net.minecraft.class_332;

/**
 * The grid that dropped HUD elements snap to.
 */
public class SnapGrid {
    private static final int LINE_COLOR = 0x18FFFFFF;

    private final int size;

    public SnapGrid(int size) {
        this.size = Math.max(1, size);
    }

    public int snap(int value) {
        // Rounds to the nearest multiple: with size 5, 12 gives 10 and 13 gives 15.
        return Math.round(value / (float) size) * size;
    }

    public void renderGrid(class_332 ctx, int width, int height) {
        for (int gx = 0; gx < width; gx += size) {
            ctx.method_25294(gx, 0, gx + 1, height, LINE_COLOR);
        }
        for (int gy = 0; gy < height; gy += size) {
            ctx.method_25294(0, gy, width, gy + 1, LINE_COLOR);
        }
    }
}
