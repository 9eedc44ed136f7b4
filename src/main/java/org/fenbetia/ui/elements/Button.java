/*
 * Draws a 120 by 28 rounded box with its label centred at half scale. The box switches from
 * primary to accent colours while the context reports hover. A click runs the action without
 * looking at the coordinates.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/** A labelled button that runs its action on a left click, highlighted while hovered. */
public class Button extends Element {
    private final String label;
    private final Runnable action;

    public Button(String label, Runnable action) {
        this.label = label;
        this.action = action;
        this.width = 120;
        this.height = 28;
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        boolean hovering = ctx.isHovering();
        scope.drawRoundedRectangle(0, 0, width, height, 10, hovering ? Theme.ACCENT.value : Theme.PRIMARY.value);
        // Both offsets come from Fonts at scale 0.5, so the label stays centred if width or height
        // change.
        scope.drawText(0.5F, label, Fonts.centerScaledX(width, label, Theme.FONT.value, 0.5F),
                Fonts.centerScaledY(height, 0.5F), Theme.FONT.value,
                hovering ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        action.run();
    }
}
