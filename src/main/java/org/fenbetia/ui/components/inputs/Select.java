/*
 * Shows a select property's current option between arrow glyphs and steps through the options on
 * click.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.Utils;
import org.fenbetia.ui.resources.Fonts;

public class Select extends Element {
    private SelectProperty prop;

    public Select(SelectProperty prop) {
        this.prop = prop;
        this.width = 150;
        this.height = 22;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawRoundedRectangle(0, 0, width, height, 10, Theme.PRIMARY.value);

        renderScope.drawText(0.65f, "<", 9, Fonts.centerScaledY(height, 0.65f), Theme.FONT.value, Theme.ACCENT.value);

        String text = prop.getSelection();
        renderScope.drawText(0.6f, text, Fonts.centerScaledX(width, text, Theme.FONT.value, 0.6f), Fonts.centerScaledY(height, 0.6f), Theme.FONT.value, Theme.FOREGROUND.value);

        // The right arrow sits 17 pixels from the right edge, inside the 28-pixel forward zone;
        // the left arrow at 9 lies in the back zone.
        renderScope.drawText(0.65f, ">", width - 8 - 9, Fonts.centerScaledY(height, 0.65f), Theme.FONT.value, Theme.ACCENT.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Shifting X by width - 28 lets the same 28-wide test cover the right end, which steps
        // forward; the left 28 pixels step back. A click between them, such as X 75 on the
        // 150-wide control, changes nothing.
        if (Utils.isHovering(mouseX - (width - 28), mouseY, 28, height, 1f)) {
            prop.next();
        } else if (Utils.isHovering(mouseX, mouseY, 28, height, 1f)) {
            prop.prev();
        }
    }
}
