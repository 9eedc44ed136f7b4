/*
 * Stateless helpers for ARGB colours: text, text width and items are single calls, while rounded
 * boxes, borders, outlines and horizontal gradients are built from corner-to-corner method_25294
 * fills.
 */
package com.brabevo.client.render;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Drawing helpers on a class_332, built from fills, text and items.
 */
public final class RenderUtil {
    private RenderUtil() {
    }

    public static void drawText(class_332 ctx, class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        ctx.method_51433(renderer, text, x, y, color, shadow);
    }

    public static int getTextWidth(class_327 renderer, String text) {
        return renderer.method_1727(text);
    }

    /** The text with a soft halo of its own colour around it. */
    public static void drawGlowingText(class_332 ctx, class_327 renderer, String text, int x, int y, int color) {
        // Keeps the RGB and quarters the unsigned alpha: 0xFF336699 becomes 0x3F336699.
        int glow = (color & 0x00FFFFFF) | ((color >>> 24) / 4 << 24);
        // Four offset copies form the halo; the full-colour text comes last, on top.
        drawText(ctx, renderer, text, x - 1, y, glow, false);
        drawText(ctx, renderer, text, x + 1, y, glow, false);
        drawText(ctx, renderer, text, x, y - 1, glow, false);
        drawText(ctx, renderer, text, x, y + 1, glow, false);
        drawText(ctx, renderer, text, x, y, color, false);
    }

    public static void drawItem(class_332 ctx, class_1799 stack, int x, int y) {
        ctx.method_51427(stack, x, y);
    }

    public static void drawRoundedRect(class_332 ctx, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) return;
        // Radius capped at half the shorter side: width 10, height 6, radius 5 gives r = 3.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        // With r = 0 this band is the whole box and the loop draws nothing.
        ctx.method_25294(x, y + r, x + width, y + height - r, color);
        for (int i = 0; i < r; i++) {
            double dy = r - i - 0.5;
            // Inset to the circle at each row's centre: r = 3 gives insets 1, 0, 0.
            int inset = (int) Math.round(r - Math.sqrt(r * r - dy * dy));
            ctx.method_25294(x + inset, y + i, x + width - inset, y + i + 1, color);
            ctx.method_25294(x + inset, y + height - i - 1, x + width - inset, y + height - i, color);
        }
    }

    /** A rounded rectangle with a one-pixel border; a border with no alpha is left out. */
    public static void drawRoundedRectWithBorder(class_332 ctx, int x, int y, int width, int height, int radius,
                                                 int fillColor, int borderColor) {
        if (borderColor >>> 24 == 0) {
            drawRoundedRect(ctx, x, y, width, height, radius, fillColor);
            return;
        }
        drawRoundedRect(ctx, x, y, width, height, radius, borderColor);
        // Inner fill one pixel in, radius one less; at width or height 2 or less it draws nothing,
        // leaving only the border colour.
        drawRoundedRect(ctx, x + 1, y + 1, width - 2, height - 2, Math.max(0, radius - 1), fillColor);
    }

    public static void drawOutline(class_332 ctx, int x, int y, int width, int height, int color) {
        ctx.method_25294(x, y, x + width, y + 1, color);
        ctx.method_25294(x, y + height - 1, x + width, y + height, color);
        // Sides stop short of the top and bottom rows so translucent corners are not filled twice.
        ctx.method_25294(x, y + 1, x + 1, y + height - 1, color);
        ctx.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Vertical gradient, top colour to bottom colour. */
    public static void drawGradientRect(class_332 ctx, int x, int y, int width, int height, int colorStart, int colorEnd) {
        ctx.method_25296(x, y, x + width, y + height, colorStart, colorEnd);
    }

    /** Horizontal gradient, left colour to right colour. */
    public static void drawHorizontalGradient(class_332 ctx, int x, int y, int width, int height, int colorStart, int colorEnd) {
        for (int i = 0; i < width; i++) {
            // t runs 0 to 1 across the columns: width 5 gives 0.5 at i = 2; width 1 uses 0,
            // avoiding a division by zero.
            int color = mix(colorStart, colorEnd, width > 1 ? i / (float) (width - 1) : 0f);
            ctx.method_25294(x + i, y, x + i + 1, y + height, color);
        }
    }

    private static int mix(int a, int b, float t) {
        int result = 0;
        // Each channel, alpha too, is blended alone so none carries into the next; 0x00 to 0xFF at
        // 0.5 gives 127.5, rounded to 0x80.
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            result |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return result;
    }
}
