/*
 * Wraps a class_332 so UI code can draw through short calls. The transform methods go to the
 * object returned by method_51448, the panel, gradient and glow methods pass the same context to
 * RenderUtil, and plain text goes straight to method_51433. Nothing is buffered, so each call acts
 * on the wrapped context at once. context() exposes that context for anything the wrapper does not
 * cover.
 */
package com.brabevo.client.ui;

import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_327;
import net.minecraft.class_332;

public final class UiCanvas {
    private final class_332 context;

    private UiCanvas(class_332 context) {
        this.context = context;
    }

    /**
     * Builds a new wrapper on every call; two wrappers of the same context act on the same
     * underlying object.
     */
    public static UiCanvas of(class_332 context) {
        return new UiCanvas(context);
    }

    /**
     * push and pop forward to method_22903 and method_22909 directly, and this class keeps no
     * count, so nothing here checks that pops match pushes.
     */
    public void push() {
        context.method_51448().method_22903();
    }

    public void pop() {
        context.method_51448().method_22909();
    }

    /**
     * Moves only x and y; the third offset is fixed at 0, so that axis is left unmoved.
     */
    public void translate(float x, float y) {
        context.method_51448().method_46416(x, y, 0f);
    }

    /**
     * The third factor is fixed at 1, so only x and y are scaled.
     */
    public void scale(float x, float y) {
        context.method_51448().method_22905(x, y, 1f);
    }

    public void fillRoundedPanel(int x, int y, int width, int height, int radius, int fillColor) {
        RenderUtil.drawRoundedRect(context, x, y, width, height, radius, fillColor);
    }

    public void drawBorderedPanel(int x, int y, int width, int height, int radius, int fillColor, int borderColor) {
        RenderUtil.drawRoundedRectWithBorder(context, x, y, width, height, radius, fillColor, borderColor);
    }

    public void drawGradient(int x, int y, int width, int height, int colorStart, int colorEnd) {
        RenderUtil.drawGradientRect(context, x, y, width, height, colorStart, colorEnd);
    }

    public void drawText(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        context.method_51433(renderer, text, x, y, color, shadow);
    }

    public void drawGlowingText(class_327 renderer, String text, int x, int y, int color) {
        RenderUtil.drawGlowingText(context, renderer, text, x, y, color);
    }

    public class_332 context() {
        return context;
    }
}
