package org.fenbetia.ui.resources;

import com.brabevo.client.render.HighResolutionTextRenderer;

/**
 * Text measures in unscaled pixels, as RenderScope.drawText draws: font 2 is the bold face,
 * every other id the regular one.
 */
public final class Fonts {
    private Fonts() {
    }

    public static int getWidth(String text, int font) {
        return HighResolutionTextRenderer.measure(text, font == 2);
    }

    public static int getHeight() {
        return HighResolutionTextRenderer.HEIGHT;
    }

    /** X that centers text drawn at scale in a box of width. */
    public static int centerScaledX(int width, String text, int font, float scale) {
        return (int) ((width - getWidth(text, font) * scale) / 2);
    }

    /** Y that centers a line drawn at scale in a box of height. */
    public static int centerScaledY(int height, float scale) {
        return (int) ((height - getHeight() * scale) / 2);
    }
}
