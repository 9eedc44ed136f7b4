/*
 * Text field for a six-character code of letters and digits, stored uppercase, with a placeholder
 * while empty and unfocused. It extends Input with shortcut handling. Paste replaces the whole
 * text with sanitized content, copy passes the text out, and select-all arms a mode where the next
 * typed character or backspace clears everything first. Each shortcut also sets a flag that drops
 * a character event that comes before the next key press, so the shortcut's letter is not inserted.
 */
package org.fenbetia.ui.components.inputs;

import net.minecraft.class_310;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class ProfileCodeInput extends Input {
    /**
     * Set by select-all; cleared by the next typed character, a backspace, or a paste.
     */
    private boolean replaceOnInput;
    private boolean suppressNextTyped;

    public ProfileCodeInput() {
        this.width = 150;
        this.height = 20;
    }

    public String getCode() {
        return text;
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
            scope.drawText(0.42f, "ENTER 6-CHAR CODE",
                Fonts.centerScaledX(width, "ENTER 6-CHAR CODE", Theme.FONT.value, 0.42f),
                Fonts.centerScaledY(height, 0.42f),
                Theme.FONT.value,
                Theme.withAlpha(150, Theme.PRIMARY_FG.value));
            return;
        }
        super.render(scope, ctx);
    }

    @Override
    public void charTyped(char chr) {
        if (suppressNextTyped) {
            suppressNextTyped = false;
            return;
        }
        // The clear happens before validation, so after select-all even a rejected character such
        // as '-' empties the field.
        if (replaceOnInput) {
            text = "";
            cursorPosition = 0;
            replaceOnInput = false;
        }
        // Caps the code at six characters and drops anything but letters and digits; accepted
        // characters are inserted at the cursor.
        if (!Character.isLetterOrDigit(chr) || text.length() >= 6) {
            return;
        }
        text = text.substring(0, cursorPosition) + Character.toUpperCase(chr) + text.substring(cursorPosition);
        cursorPosition++;
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        // A shortcut may give no character event; a new key press ends its wait for one.
        suppressNextTyped = false;
        // Control or Super
        boolean shortcut = (modifiers & (org.lwjgl.glfw.GLFW.GLFW_MOD_CONTROL | org.lwjgl.glfw.GLFW.GLFW_MOD_SUPER)) != 0;
        if (shortcut && keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_V) {
            setFromClipboard(class_310.method_1551().field_1774.method_1460());
            suppressNextTyped = true;
            return;
        }
        if (shortcut && keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_C) {
            class_310.method_1551().field_1774.method_1455(text);
            suppressNextTyped = true;
            return;
        }
        if (shortcut && keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_A) {
            replaceOnInput = true;
            // Moves the cursor to the end, so if no clearing key follows, a later edit through
            // super.keyPressed acts from there.
            cursorPosition = text.length();
            suppressNextTyped = true;
            return;
        }
        // After select-all, backspace wipes the whole text.
        if (replaceOnInput && keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE) {
            text = "";
            cursorPosition = 0;
            replaceOnInput = false;
            return;
        }
        super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void setFromClipboard(String clipboard) {
        StringBuilder sanitized = new StringBuilder(6);
        if (clipboard != null) {
            // Keeps the first six letters or digits, uppercased: "ab-12 cd9" becomes "AB12CD", and
            // null gives an empty code.
            for (int i = 0; i < clipboard.length() && sanitized.length() < 6; i++) {
                char chr = clipboard.charAt(i);
                if (Character.isLetterOrDigit(chr)) {
                    sanitized.append(Character.toUpperCase(chr));
                }
            }
        }
        text = sanitized.toString();
        cursorPosition = text.length();
        replaceOnInput = false;
    }
}
