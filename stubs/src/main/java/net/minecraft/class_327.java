// Stand-in for Minecraft's TextRenderer (class_327): one fixed AWT font, 9 pixels a line, with
// the baseline 7 pixels below the top; class_332 draws with it.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    static final int BASELINE = 7;

    public final int field_2000 = 9;
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int method_1727(String text) {
        return text == null ? 0 : metrics.stringWidth(text);
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
