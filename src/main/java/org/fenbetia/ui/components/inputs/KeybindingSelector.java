/*
 * Shows a key binding's name and replaces it with the next key pressed, clearing it on backspace;
 * the property holds -1 for no key.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class KeybindingSelector extends Element {
    KeybindingProperty prop;

    public KeybindingSelector(KeybindingProperty prop) {
        this.prop = prop;
        this.width = 120;
        this.height = Fonts.getHeight();
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        int textColor = focused ? 0xFFFFFF : 0xAAAAAA;
        renderScope.drawRoundedRectangle(0, 0, width, height, 10, 0xFF000000);
        String name = Providers.GLFW.getKeyName(prop.value);
        // -1 shows <NONE>, and a code the provider cannot name shows <Invalid-Key>.
        renderScope.drawText(0.6f, prop.value == -1 ? "<NONE>" : (name != null ? name.toUpperCase() : "<Invalid-Key>"), 7, Fonts.centerScaledY(height, 0.6f), Theme.FONT.value, textColor);
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259) { // BACKSPACE
            prop.value = -1;
        } else {
            prop.value = keyCode;
        }
        // Any key, backspace included, ends capture by dropping focus, so only one key is recorded
        // per focus.
        this.focused = false;
    }
}
