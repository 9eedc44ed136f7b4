/*
 * Horizontal slider for a float between min and max with optional step snapping. A left click
 * inside the hit area starts a drag and sets the value from the pointer x; mouseDragged keeps
 * updating it until a left release ends the drag. updateValue maps the pointer to a value, snaps
 * it and calls onChange only when the value actually changes. render draws a 4px track, a gradient
 * fill showing how far the value is along the range, and a knob that grows slightly while hovered
 * or dragged.
 */
package com.brabevo.client.gui.widget;

import com.brabevo.client.render.AnimationUtil;
import com.brabevo.client.render.RenderUtil;

import java.util.function.Consumer;

import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Modern slider.
 * Clean, minimal design with smooth animations.
 */
public class ModSlider {
    
    private int x, y;
    private int width;
    /**
     * Fixed height of 12; the track and knob are centred on y + 6.
     */
    private final int height = 12;
    
    private float value;
    private final float min, max;
    private final float step;
    private final Consumer<Float> onChange;
    
    private boolean dragging;
    private final AnimationUtil.Animation hoverAnim = new AnimationUtil.Animation(0f, 15f);
    
    public ModSlider(int x, int y, int width, float value, float min, float max, float step, Consumer<Float> onChange) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.min = min;
        this.max = max;
        this.step = step;
        // The start value goes through the same class_3532 call with min and max as setValue and
        // updateValue use.
        this.value = class_3532.method_15363(value, min, max);
        this.onChange = onChange;
    }
    
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }
    
    /**
     * Render the slider.
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Update hover animation
        boolean hovered = isHovered(mouseX, mouseY) || dragging;
        hoverAnim.setTarget(hovered ? 1f : 0f);
        hoverAnim.update(delta);
        
        // Track - thin line (4px height)
        int trackY = y + 6 - 2;
        
        // Track background - dark translucent with light border
        RenderUtil.drawRoundedRectWithBorder(ctx, x, trackY, width, 4, 2,
            0x44000000, 0x22FFFFFF);
        
        // Progress fill - cyan to green gradient
        float progress = (value - min) / (max - min);
        int fillWidth = (int)(width * progress);
        
        if (fillWidth > 0) {
            RenderUtil.drawHorizontalGradient(ctx, x, trackY, fillWidth, 4,
                0xFF00D4FF, 0xFF22C55E);
        }
        
        // Knob - WHITE CIRCLE
        int knobX = x + fillWidth - 3;
        int baseKnobSize = 6;
        // A knob of 6 to 8px is kept vertically centred on y + 6 by subtracting half its size.
        int knobSize = (int)(baseKnobSize + hoverAnim.getValue() * 2); // 6px -> 8px on hover
        int knobY = y + 6 - knobSize / 2;
        
        // Knob - white circle with dark border
        RenderUtil.drawRoundedRectWithBorder(ctx, knobX, knobY, knobSize, knobSize, knobSize / 2,
            0xFFFFFFFF, 0x44000000);
    }
    
    /**
     * Handle mouse click.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isHovered(mouseX, mouseY)) {
            return false;
        }
        
        dragging = true;
        updateValue(mouseX);
        return true;
    }
    
    /**
     * Handle mouse drag.
     */
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Keeps tracking while dragging even if the pointer leaves the hit area; the button
        // argument is not checked here.
        if (!dragging) {
            return false;
        }
        
        updateValue(mouseX);
        return true;
    }
    
    /**
     * Handle mouse release.
     */
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Only a left release ends a drag, which matches mouseClicked starting one only for button
        // 0.
        if (button == 0 && dragging) {
            dragging = false;
            return true;
        }
        return false;
    }
    
    private void updateValue(double mouseX) {
        // Worked example: x = 10, width 100, mouseX 60 gives progress 0.5; with min 0.5, max 2 the
        // raw value is 1.25, and with step 0.25 it snaps to round(5) * 0.25 = 1.25.
        float progress = (float)(mouseX - x) / width;
        progress = class_3532.method_15363(progress, 0f, 1f);
        
        float rawValue = min + progress * (max - min);
        
        // Snap to step
        if (step > 0) {
            // A step of 0 or less turns snapping off and leaves the raw value as computed.
            rawValue = Math.round(rawValue / step) * step;
        }
        
        float newValue = class_3532.method_15363(rawValue, min, max);
        
        // Small changes below 0.001 are ignored, so dragging inside one snapped step does not call
        // onChange again.
        if (Math.abs(value - newValue) > 0.001f) {
            value = newValue;
            if (onChange != null) {
                onChange.accept(value);
            }
        }
    }
    
    private boolean isHovered(double mouseX, double mouseY) {
        // The hit area reaches 2px past each edge so the small knob is easier to grab.
        return mouseX >= x - 2 && mouseX <= x + width + 2 &&
               mouseY >= y - 2 && mouseY <= y + height + 2;
    }
    
    /**
     * Unlike dragging, this does not call onChange.
     */
    public void setValue(float value) {
        this.value = class_3532.method_15363(value, min, max);
    }
    
    public float getValue() {
        return value;
    }
}
