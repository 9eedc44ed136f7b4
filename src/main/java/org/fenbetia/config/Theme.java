package org.fenbetia.config;

/** Colors (ARGB) and the font id of the Saturn UI. */
public enum Theme {
    /** Panels. */
    BACKGROUND(0xF00B0D14),
    /** Cards and controls on panels, and the text on them. */
    PRIMARY(0xFF171B26),
    PRIMARY_FG(0xFFE4E7F0),
    /** Highlights: hovered controls, arrows, switches that are on. */
    ACCENT(0xFF5865F2),
    ACCENT_FG(0xFFFFFFFF),
    FOREGROUND(0xFFFFFFFF),
    /** Font id for RenderScope.drawText: 2 is bold. */
    FONT(2);

    public final int value;

    Theme(int value) {
        this.value = value;
    }

    /** The color with its alpha replaced (0..255). */
    public static int withAlpha(int alpha, int color) {
        return (alpha & 0xFF) << 24 | (color & 0xFFFFFF);
    }
}
