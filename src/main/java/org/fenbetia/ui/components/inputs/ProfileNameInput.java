/*
 * Text field for a profile name of up to 32 letters, digits, spaces, hyphens or underscores, with
 * a placeholder while empty and unfocused.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class ProfileNameInput extends Input {
    public ProfileNameInput() {
        this.width = 150;
        this.height = 22;
    }

    public String getValue() {
        // Trims surrounding spaces, so "  Main " is returned as "Main" and an all-space name as
        // empty; the stored text is unchanged.
        return text.trim();
    }

    public void clear() {
        text = "";
        cursorPosition = 0;
    }

    @Override
    public void backspace() {
    }

    @Override
    public void checkReset() {
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        if (text.isEmpty() && !focused) {
            scope.drawRoundedRectangle(0, 0, width, height, 10, Theme.PRIMARY.value);
            scope.drawText(0.42f, "PROFILE NAME",
                Fonts.centerScaledX(width, "PROFILE NAME", Theme.FONT.value, 0.42f),
                Fonts.centerScaledY(height, 0.42f),
                Theme.FONT.value,
                Theme.withAlpha(150, Theme.PRIMARY_FG.value));
            return;
        }
        super.render(scope, ctx);
    }

    @Override
    public void charTyped(char chr) {
        // The 32-character limit counts the untrimmed text, spaces included; unlike the code
        // field, case is kept.
        if ((!Character.isLetterOrDigit(chr) && chr != ' ' && chr != '-' && chr != '_') || text.length() >= 32) {
            return;
        }
        text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
        cursorPosition++;
    }
}
