/*
 * Slider for a float property limited to 0.5..3.0, drawn as a filled track with a knob and the
 * value as a multiplier label. A left-button press inside the bounds starts a drag and sets the
 * value from X. Drags keep updating it until any release, and each update runs the optional
 * callback.
 */
package org.fenbetia.ui.components.inputs;

import java.util.Locale;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class FloatInput extends Element {
    private static final float MIN = 0.5f;
    private static final float MAX = 3.0f;
    public final FloatProperty prop;
    private final Runnable onChange;
    private boolean dragging;

    public FloatInput(FloatProperty prop) {
        this(prop, null);
    }

    public FloatInput(FloatProperty prop, Runnable onChange) {
        this.prop = prop;
        this.onChange = onChange;
        this.width = 120;
        this.height = 20;
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        // Clamping here is for display only. The knob travels from 7 to width - 7, so 1.75
        // normalizes to 0.5 and puts the knob at 7 + 53 = 60 on the 120-wide track.
        float normalized = (Math.max(MIN, Math.min(MAX, prop.value)) - MIN) / (MAX - MIN);
        int knobX = 7 + Math.round(normalized * (width - 14));
        scope.drawRoundedRectangle(0, 5, width, 10, 5, Theme.PRIMARY.value);
        // The fill is at least 10 wide, so the rounded ends still draw near the minimum.
        scope.drawRoundedRectangle(0, 5, Math.max(10, knobX), 10, 5, Theme.ACCENT.value);
        scope.drawRoundedRectangle(knobX - 6, 3, 12, 14, 7, Theme.ACCENT_FG.value);
        // Locale.ROOT keeps a dot separator; one decimal is shown even though values step by 0.05.
        String value = String.format(Locale.ROOT, "%.1fx", prop.value);
        int textX = Fonts.centerScaledX(width, value, Theme.FONT.value, 0.45f);
        scope.drawText(0.45f, value, textX, Fonts.centerScaledY(height, 0.45f), Theme.FONT.value, Theme.PRIMARY_FG.value);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && mouseX >= 0 && mouseX <= width && mouseY >= 0 && mouseY <= height) {
            dragging = true;
            update(mouseX);
        }
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging && button == 0) {
            update(mouseX);
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
    }

    private void update(double mouseX) {
        // Maps the full width onto the range and snaps to 0.05: X 61 of 120 gives 0.5 + 0.508 *
        // 2.5 = 1.77, stored as round(35.4) / 20 = 1.75.
        float normalized = (float) Math.max(0.0, Math.min(1.0, mouseX / width));
        float value = MIN + normalized * (MAX - MIN);
        prop.value = Math.round(value * 20.0f) / 20.0f;
        if (onChange != null) {
            onChange.run();
        }
    }
}
