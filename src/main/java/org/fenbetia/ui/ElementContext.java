package org.fenbetia.ui;

/**
 * What an element needs to know while it renders: the mouse in its own coordinates, whether the
 * mouse is over it, the time since the screen opened (ms) and the opacity it is drawn with.
 */
public class ElementContext {
    public final double mouseX;
    public final double mouseY;
    public final long time;
    public final float opacity;
    private final boolean hovering;

    public ElementContext(double mouseX, double mouseY, boolean hovering, long time, float opacity) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.hovering = hovering;
        this.time = time;
        this.opacity = opacity;
    }

    public boolean isHovering() {
        return hovering;
    }
}
