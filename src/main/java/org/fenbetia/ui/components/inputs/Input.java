/*
 * Holds one line of text and a cursor index into it, which charTyped and keyPressed edit and
 * render draws at half scale with a blinking caret. The cursor stays within 0 to text.length().
 * Typing moves it past the inserted character, Backspace and Left never take it below 0, and Right
 * never takes it past the end. Subclasses hook in through checkReset, which runs before any change
 * to text, and backspace, which runs after a deletion.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/**
 * One-line text field: typed characters go in at the cursor; Backspace deletes the character
 * before it; the arrows move it.
 */
public class Input extends Element {
    private static final float TEXT_SCALE = 0.5F;

    protected String text = "";
    protected int cursorPosition;

    public Input() {
        this.width = 150;
        this.height = 22;
    }

    /** Hook run after Backspace removed a character. */
    public void backspace() {
    }

    /** Hook run before each edit. */
    public void checkReset() {
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        scope.drawRoundedRectangle(0, 0, width, height, 10, Theme.PRIMARY.value);
        if (focused) scope.drawBorder(0, 0, width, height, Theme.ACCENT.value);
        int textY = Fonts.centerScaledY(height, TEXT_SCALE);
        scope.drawText(TEXT_SCALE, text, 10, textY, Theme.FONT.value, Theme.PRIMARY_FG.value);
        // ctx.time / 500 % 2 flips every 500 ms, so while focused the caret shows for half a
        // second and hides for the next.
        if (focused && ctx.time / 500 % 2 == 0) {
            // The caret sits after the 10-pixel inset plus the scaled width of the text before the
            // cursor, so a 40-pixel prefix puts it at 10 + 20 = 30.
            int cursorX = 10 + (int) (Fonts.getWidth(text.substring(0, cursorPosition), Theme.FONT.value) * TEXT_SCALE);
            scope.fill(cursorX, textY, cursorX + 1, textY + (int) (Fonts.getHeight() * TEXT_SCALE), Theme.PRIMARY_FG.value);
        }
    }

    @Override
    public void charTyped(char chr) {
        checkReset();
        text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
        cursorPosition++;
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        switch (keyCode) {
            case 259 -> { // Backspace
                // At position 0 there is nothing to delete, so the text stays unchanged and
                // neither hook runs.
                if (cursorPosition > 0) {
                    checkReset();
                    text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                    cursorPosition--;
                    backspace();
                }
            }
            case 263 -> cursorPosition = Math.max(0, cursorPosition - 1); // Left
            case 262 -> cursorPosition = Math.min(text.length(), cursorPosition + 1); // Right
            default -> {
            }
        }
    }
}
