/*
 * Adds mouse dragging to a HUD element. startDrag records where inside the element it was grabbed,
 * drag moves it by that offset, and endDrag snaps the result to a grid. drag and endDrag do
 * nothing unless startDrag ran first.
 */
package com.brabevo.client.framework;

/**
 * A HUD element that the editors move with the mouse.
 */
public abstract class DraggableElement extends HudElement {
    private boolean dragging;
    private double dragOffsetX;
    private double dragOffsetY;

    protected DraggableElement(String id) {
        super(id);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        int ex = getX();
        int ey = getY();
        return mouseX >= ex && mouseX < ex + getScaledWidth()
                && mouseY >= ey && mouseY < ey + getScaledHeight();
    }

    public void startDrag(double mouseX, double mouseY) {
        dragging = true;
        dragOffsetX = mouseX - getX();
        dragOffsetY = mouseY - getY();
    }

    /** Follows the mouse, kept inside the screen. */
    public void drag(double mouseX, double mouseY, int screenWidth, int screenHeight) {
        if (!dragging) return;
        // Clamped between 0 and the screen size minus the scaled size: a 40-wide element on a
        // 320-wide screen stays between x 0 and 280.
        x = (int) Math.round(Math.max(0, Math.min(screenWidth - getScaledWidth(), mouseX - dragOffsetX)));
        y = (int) Math.round(Math.max(0, Math.min(screenHeight - getScaledHeight(), mouseY - dragOffsetY)));
    }

    public void endDrag(SnapGrid grid) {
        if (!dragging) return;
        dragging = false;
        x = grid.snap(getX());
        y = grid.snap(getY());
    }
}
