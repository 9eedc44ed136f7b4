package org.fenbetia.ui.elements;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/** A line of text, sized to fit it; its scale sets the text size. */
public class Text extends Element {
    private final String text;

    public Text(String text) {
        this.text = text;
        this.width = Fonts.getWidth(text, Theme.FONT.value);
        this.height = Fonts.getHeight();
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        scope.drawText(text, 0, 0, Theme.FONT.value, Theme.FOREGROUND.value);
    }
}
