package org.fenbetia.ui.elements;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Container;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/**
 * A rounded panel that clips its elements to its box and scrolls them with the wheel when they
 * reach below it.
 */
public class Scroll extends Container {
    private static final int STEP = 20;
    private final int radius;
    private int scroll;

    public Scroll(int radius) {
        this.radius = radius;
    }

    @Override
    protected int offsetY() {
        return scroll;
    }

    /** How far the content reaches below the box, keeping the radius as bottom margin. */
    private int maxScroll() {
        int bottom = 0;
        for (Element element : elements) {
            bottom = Math.max(bottom, element.y + (int) Math.ceil(element.height * element.scale));
        }
        return Math.max(0, bottom + radius - height);
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        scroll = Math.min(scroll, maxScroll());
        scope.drawRoundedRectangle(0, 0, width, height, radius, Theme.BACKGROUND.value);
        scope.enableScissor(0, 0, width, height);
        renderChildren(scope, ctx);
        scope.disableScissor();

        int max = maxScroll();
        if (max > 0) {
            // The bar's length is the visible share of the content.
            int track = height - 2 * radius;
            int bar = Math.max(10, track * height / (height + max));
            int barY = radius + (track - bar) * scroll / max;
            scope.drawRoundedRectangle(width - 8, barY, 3, bar, 1, Theme.withAlpha(120, Theme.FOREGROUND.value));
        }
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        // A positive amount (wheel up) moves the content down, back towards the top.
        scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.round(amount * STEP)));
    }
}
