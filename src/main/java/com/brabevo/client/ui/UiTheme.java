/*
 * Supplies the UI's fixed ARGB colors, with alpha in the top byte, and builds the backdrop tint
 * color from a fade progress.
 */
package com.brabevo.client.ui;

public final class UiTheme {
    private UiTheme() {
    }

    public static int background() {
        return 0xFF020409;
    }

    public static int panelSurface() {
        return 0xDD101626;
    }

    public static int panelBorder() {
        return 0x33FFFFFF;
    }

    public static int neonAccent() {
        return 0xFF2DE0FF;
    }

    public static int neonAccentGlow() {
        return 0x552DE0FF;
    }

    public static int translucentPanel() {
        return 0xCC151C30;
    }

    /**
     * Alpha is 40 plus progress times 120, capped at 180: progress 0 gives 40, 0.5 gives 100 and 1
     * gives 160, so the cap only applies above about 1.17. The RGB part never changes.
     */
    public static int computeBlurColor(float progress) {
        int alpha = (int) (progress * 120f) + 40;
        alpha = Math.min(180, alpha);
        return (alpha << 24) | 0x101520;
    }
}
