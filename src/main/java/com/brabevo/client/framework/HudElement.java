/*
 * Base for every HUD widget. Subclasses give their size, default place and drawing in unscaled
 * units, and copy their fields to and from HudConfig through loadFromConfig and saveToConfig.
 * render refreshes the size, moves to getX and getY, and scales by the element's scale times the
 * global HUD scale, so renderContent always draws from its own origin. width and height are
 * unscaled, while getScaledWidth and getScaledHeight give the screen pixels that hit tests and
 * drag clamping use.
 */
package com.brabevo.client.framework;

import com.brabevo.client.ui.ScaleSystem;

import net.minecraft.class_332;

/**
 * One HUD element: its place, size and scale, and the settings it keeps in HudConfig.
 */
public abstract class HudElement {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    protected final String id;
    protected int x = -1;
    protected int y = -1;
    protected int width;
    protected int height;
    protected float scale = 1.0f;
    protected boolean visible = true;
    protected boolean showBackground = true;
    protected int spacing = 2;
    protected Orientation orientation = Orientation.VERTICAL;

    protected HudElement(String id) {
        this.id = id;
    }

    public abstract void loadFromConfig();

    public abstract void saveToConfig();

    public abstract void updateDimensions();

    public abstract int getDefaultX();

    public abstract int getDefaultY();

    public abstract void renderContent(class_332 ctx, float tickDelta);

    /** Draws the element at its place, scaled by its own and the global HUD scale. */
    public void render(class_332 ctx, float tickDelta) {
        if (!visible) return;
        // Recomputed each frame before drawing, so width and height match the current content for
        // the hit test and drag clamping as well.
        updateDimensions();
        float s = getTotalScale();
        // The move and scale are pushed here and popped after renderContent, so they do not carry
        // over to the next element.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(getX(), getY(), 0f);
        ctx.method_51448().method_22905(s, s, 1f);
        renderContent(ctx, tickDelta);
        ctx.method_51448().method_22909();
    }

    private float getTotalScale() {
        return scale * ScaleSystem.getInstance().getHudScale();
    }

    public String getId() {
        return id;
    }

    /** A negative position means "never placed": the element sits at its default. */
    public int getX() {
        return x < 0 ? getDefaultX() : x;
    }

    public int getY() {
        return y < 0 ? getDefaultY() : y;
    }

    public int getScaledWidth() {
        // Rounded after scaling: a width of 45 at a total scale of 1.5 gives 67.5, which rounds to
        // 68.
        return Math.round(width * getTotalScale());
    }

    public int getScaledHeight() {
        return Math.round(height * getTotalScale());
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Clamped to 0.5 to 3: 0.2 becomes 0.5 and 4 becomes 3.
        this.scale = Math.max(0.5f, Math.min(3f, scale));
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasBackground() {
        return showBackground;
    }

    public void setShowBackground(boolean show) {
        this.showBackground = show;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    // Elements with colours of their own override these four.
    public int getBgColor() {
        return 0x80000000;
    }

    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    /**
     * Does nothing here, so an element without its own colours keeps the fixed values of the
     * getters above.
     */
    public void setBgColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public boolean supportsBackgroundCustomization() {
        return true;
    }
}
