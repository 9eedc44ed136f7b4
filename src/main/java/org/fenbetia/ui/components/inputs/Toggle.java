/*
 * On/off switch for a boolean property that flips it on each click, then runs the optional
 * callback.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

public class Toggle extends Element {
    private BoolProperty prop;
    private final Runnable onChange;

    public Toggle(BoolProperty prop) {
        this(prop, null);
    }

    public Toggle(BoolProperty prop, Runnable onChange) {
        this.prop = prop;
        this.onChange = onChange;
        this.width = 40;
        this.height = 20;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        int track = prop.value ? Theme.ACCENT.value : 0xFF303740;
        renderScope.drawRoundedRectangle(0, 0, width, height, 10, track);
        // The 14-pixel knob sits at X 3 when off and 22 when on, ending at 36 of the 40-pixel
        // track; both knob and track colors change with the state.
        renderScope.drawRoundedRectangle(prop.value ? 22 : 3, 3, 14, 14, 7, prop.value ? 0xFFFFFFFF : 0xFFB8C0C5);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Flips the value before the callback, so the callback sees the new value.
        prop.value = !prop.value;
        if (onChange != null) {
            onChange.run();
        }
    }
}
