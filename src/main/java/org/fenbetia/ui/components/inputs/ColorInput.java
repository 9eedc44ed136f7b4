/*
 * Edits an ARGB color property through a swatch that opens a picker popup beside it. The popup
 * holds an opacity strip, a saturation/brightness square for the current hue, a hue strip and a
 * reset button. Hue, opacity and the selected square point are kept as local state. syncFromColor
 * derives them from the property at construction and on reset, and every later edit rebuilds the
 * property from them in updateColorFromSelection, then runs the optional callback. Mouse input is
 * shifted into popup coordinates by subtracting the swatch width plus the 8-pixel gap, and the Y
 * offsets of each part must match between render and the hit tests.
 */
package org.fenbetia.ui.components.inputs;

import java.awt.Color;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class ColorInput extends Element {
    public ColorProperty prop;
    private final Runnable onChange;
    
    // Color picker state
    private boolean open = false;
    /**
     * Hue in 0..1 as used by Color.HSBtoRGB; it cannot be read back from the square selection, so
     * it is kept here.
     */
    private float hue = 0.0f;
    private float opacity = 1.0f;
    /**
     * Square selection in pixels, 0..64 on each axis: X maps to saturation, and Y maps to inverted
     * brightness, so 0 at the top is full brightness.
     */
    private int selectedX = 0;
    private int selectedY = 0;
    /**
     * Set only by a press inside the opacity strip. While it is set, drags move opacity from X
     * alone, even if the pointer leaves the strip vertically. Any mouse release clears it.
     */
    private boolean draggingOpacity = false;
    
    // Dimensions
    private static final int PICKER_WIDTH = 64;
    private static final int PICKER_HEIGHT = 64;
    private static final int SLIDER_WIDTH = 64;
    private static final int SLIDER_HEIGHT = 8;
    private static final int HUE_SLIDER_HEIGHT = 8;
    /**
     * Vertical offsets inside the popup; handlePickerClick tests against these same values, so the
     * drawn parts and their hit areas move together.
     */
    private static final int OPACITY_Y = 6;
    private static final int COLOR_Y = 20;
    private static final int HUE_Y = 92;
    private static final int RESET_Y = 108;
    private static final int RESET_HEIGHT = 18;

    public ColorInput(ColorProperty prop) {
        this(prop, null);
    }

    public ColorInput(ColorProperty prop, Runnable onChange) {
        this.prop = prop;
        this.onChange = onChange;
        this.width = 58;
        this.height = 20;
        // Derives hue, opacity and square position from the initial value, so the picker opens on
        // the current color.
        syncFromColor();
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Only toggles the popup; picking inside it is handled by mouseClicked, which does nothing
        // while the popup is closed.
        open = !open;
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (open) {
            // Popup hit tests use coordinates relative to the picker's left edge; pickerY is 0, so
            // Y needs no shift.
            handlePickerClick(mouseX - width - 8, mouseY);
        }
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (open) {
            handlePickerDrag(mouseX - width - 8, mouseY);
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        draggingOpacity = false;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        // Draw color swatch
        int displayColor = visibleSwatchColor(prop.value);
        renderScope.drawRoundedRectangle(0, 0, width, height, 6, displayColor);

        if (!open) {
            return;
        }

        // Colour picker popup
        int pickerX = width + 8;
        int pickerY = 0;

        // Draw background
        renderScope.drawRoundedRectangle(pickerX - 6, pickerY - 6, 76, 138, 8, Theme.PRIMARY.value);

        // Opacity slider
        renderOpacitySlider(renderScope, pickerX, pickerY + OPACITY_Y);

        // Color square
        renderColorSquare(renderScope, pickerX, pickerY + COLOR_Y);

        // Hue slider
        renderHueSlider(renderScope, pickerX, pickerY + HUE_Y);

        // Reset button
        renderResetButton(renderScope, pickerX, pickerY + RESET_Y);

    }

    private void renderResetButton(RenderScope scope, int xStart, int yStart) {
        scope.drawRoundedRectangle(xStart, yStart, PICKER_WIDTH, RESET_HEIGHT, 6, Theme.BACKGROUND.value);
        String text = "RESET";
        scope.drawText(0.42f, text,
            xStart + Fonts.centerScaledX(PICKER_WIDTH, text, Theme.FONT.value, 0.42f),
            yStart + Fonts.centerScaledY(RESET_HEIGHT, 0.42f),
            Theme.FONT.value, Theme.PRIMARY_FG.value);
    }

    /**
     * Keeps the swatch visible: nearly transparent colors are shown with the accent color,
     * very dark colors with a dark gray.
     */
    private static int visibleSwatchColor(int color) {
        // The unsigned shift keeps the alpha byte positive for colors with the top bit set.
        int alpha = (color >>> 24) & 0xFF;
        if (alpha < 16) {
            return Theme.ACCENT.value;
        }
        int red = (color >>> 16) & 0xFF;
        int green = (color >>> 8) & 0xFF;
        int blue = color & 0xFF;
        // Weighted luminance in 0..255. Navy 0xFF000080 gives 128*114/1000 = 14, which is below
        // 22, so it is shown gray; pure blue 0xFF0000FF gives 29 and is drawn as is.
        int luminance = (red * 299 + green * 587 + blue * 114) / 1000;
        if (luminance < 22) {
            return 0xFF343434;
        }
        return color;
    }

    private void renderColorSquare(RenderScope renderScope, int xStart, int yStart) {
        // 64x64 gradient picker
        for (int x = 0; x < PICKER_WIDTH; x++) {
            for (int y = 0; y < PICKER_HEIGHT; y++) {
                // Draws one 1x1 fill per pixel, 4096 per render. Saturation rises left to right
                // and brightness falls top to bottom, matching the mapping in
                // updateColorFromSelection.
                float saturation = x / 64.0f;
                float value = 1.0f - (y / 64.0f);
                int color = Color.HSBtoRGB(hue, saturation, value);
                // Every cell shares the current opacity, so the square previews transparency.
                int alpha = (int)(opacity * 255) & 0xFF;
                color = (alpha << 24) | (color & 0xFFFFFF);
                
                renderScope.fill(xStart + x, yStart + y, xStart + x + 1, yStart + y + 1, color);
            }
        }
        
        // Selection indicator
        int selX = xStart + selectedX - 3;
        int selY = yStart + selectedY - 3;
        // The indicator is centered on the selection and drawn opaque in the chosen color, so it
        // stays visible at low opacity.
        renderScope.drawRoundedRectangle(selX, selY, 7, 7, 3, 0xFF000000 | (prop.value));
        renderScope.drawBorder(selX, selY, 7, 7, Theme.FOREGROUND.value);
    }

    private void renderOpacitySlider(RenderScope renderScope, int xStart, int yStart) {
        for (int x = 0; x < SLIDER_WIDTH; x++) {
            float localOpacity = (float) x / SLIDER_WIDTH;
            int alpha = (int)(localOpacity * 255) & 0xFF;
            // The strip runs the current RGB from alpha 0 at the left to 251 at the last column
            // (63/64 of 255).
            int color = (alpha << 24) | (prop.value & 0xFFFFFF);
            renderScope.fill(xStart + x, yStart, xStart + x + 1, yStart + SLIDER_HEIGHT, color);
        }
        
        // Knob
        int knobX = xStart + (int)(opacity * (SLIDER_WIDTH - 1));
        renderScope.drawRectangle(knobX - 1, yStart - 2, 3, 12, Theme.FOREGROUND.value);
    }

    private void renderHueSlider(RenderScope renderScope, int xStart, int yStart) {
        for (int x = 0; x < SLIDER_WIDTH; x++) {
            float localHue = (float) x / SLIDER_WIDTH;
            int color = Color.HSBtoRGB(localHue, 1.0f, 1.0f);
            renderScope.fill(xStart + x, yStart, xStart + x + 1, yStart + HUE_SLIDER_HEIGHT, 0xFF000000 | color);
        }
        
        // Knob
        int knobX = xStart + (int)(hue * (SLIDER_WIDTH - 1));
        renderScope.drawRectangle(knobX - 1, yStart - 2, 3, 12, Theme.FOREGROUND.value);
    }

    private void handlePickerClick(double mouseX, double mouseY) {
        // Color square click
        if (mouseX >= 0 && mouseX < PICKER_WIDTH && mouseY >= COLOR_Y && mouseY < COLOR_Y + PICKER_HEIGHT) {
            selectedX = (int) mouseX;
            // Converts to square-local Y: a click at Y 36 selects row 16.
            selectedY = (int) mouseY - COLOR_Y;
            updateColorFromSelection();
        }
        
        // Opacity slider click
        if (mouseX >= 0 && mouseX < SLIDER_WIDTH && mouseY >= OPACITY_Y && mouseY <= OPACITY_Y + SLIDER_HEIGHT) {
            updateOpacity(mouseX);
            // Lets later drags keep adjusting opacity until release.
            draggingOpacity = true;
        }
        
        // Hue slider click
        if (mouseX >= 0 && mouseX < SLIDER_WIDTH && mouseY >= HUE_Y && mouseY <= HUE_Y + HUE_SLIDER_HEIGHT) {
            updateHue(mouseX);
        }

        if (mouseX >= 0 && mouseX < PICKER_WIDTH && mouseY >= RESET_Y && mouseY <= RESET_Y + RESET_HEIGHT) {
            // Reset restores the default and re-derives hue, opacity and square position from it
            // before notifying.
            prop.value = prop.defaultValue;
            syncFromColor();
            if (onChange != null) onChange.run();
        }
    }

    private void handlePickerDrag(double mouseX, double mouseY) {
        if (draggingOpacity) {
            updateOpacity(mouseX);
        }
        
        // Only the opacity strip (once pressed) and the square follow drags.
        if (mouseX >= 0 && mouseX < PICKER_WIDTH && mouseY >= COLOR_Y && mouseY < COLOR_Y + PICKER_HEIGHT) {
            selectedX = (int) mouseX;
            selectedY = (int) mouseY - COLOR_Y;
            updateColorFromSelection();
        }
    }

    private void updateColorFromSelection() {
        // Example: selection (32, 16) gives saturation 0.5 and brightness 0.75. Opacity 0.5 gives
        // alpha (int)127.5 = 127, so the top byte is 0x7F.
        float saturation = selectedX / 64.0f;
        float value = 1.0f - (selectedY / 64.0f);
        int color = Color.HSBtoRGB(hue, saturation, value);
        int alpha = (int)(opacity * 255) & 0xFF;
        prop.value = (alpha << 24) | (color & 0xFFFFFF);
        
        if (onChange != null) {
            onChange.run();
        }
    }

    private void updateHue(double mouseX) {
        // Clamped to 0..1 because drags can report X beyond the strip; X 32 gives 0.5.
        hue = (float) Math.max(0, Math.min(1, mouseX / SLIDER_WIDTH));
        updateColorFromSelection();
    }

    private void updateOpacity(double mouseX) {
        // Same clamping as updateHue; drags can reach this with X negative or past 64.
        opacity = (float) Math.max(0, Math.min(1, mouseX / SLIDER_WIDTH));
        updateColorFromSelection();
    }

    private void syncFromColor() {
        int rgb = prop.value & 0xFFFFFF;
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        hue = hsb[0];
        // Saturation and brightness map back to 0..64, so full saturation puts the selection at X
        // 64, one past the last drawn column.
        selectedX = (int) (hsb[1] * PICKER_WIDTH);
        selectedY = (int) ((1.0f - hsb[2]) * PICKER_HEIGHT);
        int alpha = (prop.value >> 24) & 0xFF;
        // A zero alpha is read as fully opaque, so a fully transparent color reopens with opacity
        // 1 and the next edit writes alpha 255.
        if (alpha == 0) alpha = 255;
        opacity = alpha / 255.0f;
    }
}
