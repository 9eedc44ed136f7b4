/*
 * Fixed-size 36x18 on/off switch. A left click inside its bounds flips the state, points the slide
 * animation at the new state and then calls onToggle with it. render advances that animation each
 * frame, blending the track colour from grey to green and sliding the knob from left to right.
 * setState changes the state and animation without calling onToggle.
 */
package com.brabevo.client.gui.widget;

import com.brabevo.client.render.AnimationUtil;
import com.brabevo.client.render.RenderUtil;

import java.util.function.Consumer;

import net.minecraft.class_332;

/**
 * Modern toggle switch.
 * Clean, minimal design with smooth animations.
 */
public class ToggleSwitch {
    
    private int x, y;
    private final int width = 36;
    private final int height = 18;
    
    private boolean state;
    private final Consumer<Boolean> onToggle;
    
    // Animation
    private final AnimationUtil.Animation toggleAnim;
    
    public ToggleSwitch(int x, int y, boolean initialState, Consumer<Boolean> onToggle) {
        this.x = x;
        this.y = y;
        this.state = initialState;
        this.onToggle = onToggle;
        // The animation starts at the initial state, so a new switch is drawn already on or off
        // without sliding.
        this.toggleAnim = new AnimationUtil.Animation(initialState ? 1f : 0f, 15f);
    }
    
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Render the toggle switch.
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Update animation
        toggleAnim.update(delta);
        float progress = toggleAnim.getValue();
        
        // Track - rounded rectangle (gray when off, green when on)
        int rBg = (int)AnimationUtil.lerp(100, 34, progress, 1f);
        int gBg = (int)AnimationUtil.lerp(100, 197, progress, 1f);
        int bBg = (int)AnimationUtil.lerp(100, 94, progress, 1f);
        int bgColor = 0xFF000000 | (rBg << 16) | (gBg << 8) | bBg;
        
        RenderUtil.drawRoundedRectWithBorder(ctx, x, y, width, height, height / 2,
            bgColor, 0x44FFFFFF);
        
        // Knob - white circle that slides
        int knobSize = height - 4;
        int minKnobX = x + 2;
        // With a 14px knob the knob moves from x + 2 to x + 36 - 14 - 2 = x + 20.
        int maxKnobX = x + width - knobSize - 2;
        int knobX = (int)AnimationUtil.lerp(minKnobX, maxKnobX, progress, 1f);
        
        // Knob with dark border
        RenderUtil.drawRoundedRectWithBorder(ctx, knobX, y + 2, knobSize, knobSize, knobSize / 2,
            0xFFFFFFFF, 0x22000000);
    }
    
    /**
     * Handle mouse click.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isHovered(mouseX, mouseY)) {
            return false;
        }
        
        // The state and animation target change before onToggle runs, so getState inside the
        // callback already returns the new value.
        state = !state;
        toggleAnim.setTarget(state ? 1f : 0f);
        
        if (onToggle != null) {
            onToggle.accept(state);
        }
        
        return true;
    }
    
    /**
     * Both edges are included, so clicks on the right and bottom border still count.
     */
    private boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width &&
               mouseY >= y && mouseY <= y + height;
    }
    
    public boolean getState() {
        return state;
    }
    
    /**
     * No callback here, so code that sets the state from outside does not cause a save or other
     * side effect.
     */
    public void setState(boolean state) {
        this.state = state;
        toggleAnim.setTarget(state ? 1f : 0f);
    }
}
