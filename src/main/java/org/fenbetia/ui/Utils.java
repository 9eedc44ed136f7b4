package org.fenbetia.ui;

public final class Utils {
    private Utils() {
    }

    /** Whether a point relative to a box's top-left corner lies inside the box scaled by scale. */
    public static boolean isHovering(double mouseX, double mouseY, int width, int height, float scale) {
        return mouseX >= 0 && mouseY >= 0 && mouseX < width * scale && mouseY < height * scale;
    }
}
