/*
 * Draws a horizontal compass strip. At the top is the rounded heading in degrees with a small
 * pointer under it, and below is a row of ticks every 15 degrees, labeled with degrees or compass
 * letters. The size is fixed at 230 by 48. Each tick's x is its angle from the heading times
 * PIXELS_PER_DEGREE, and ticks fade toward the edges. Labels go through HighResolutionTextRenderer
 * under their own scaled transform, and settings round-trip through the shared config.
 */
package com.brabevo.client.hud;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.config.HudConfig;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.render.HighResolutionTextRenderer;
import com.brabevo.client.render.RenderUtil;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public final class DirectionHudElement extends DraggableElement {
    public static final String ID = "direction_hud";
    private static final int WIDTH = 230;
    private static final int HEIGHT = 48;
    private static final int CENTER_X = WIDTH / 2;
    /**
     * A tick 90 degrees away would land at 115 + 128 = 243, past the edge, so only ticks within
     * about 75 degrees of the heading show.
     */
    private static final float PIXELS_PER_DEGREE = 1.42f;
    private static final class_2960 INTER = class_2960.method_60655("fenbetia", "inter");
    private static final class_2960 INTER_BOLD = class_2960.method_60655("fenbetia", "inter_bold");
    private int bgColor = 0x80000000, textColor = 0xFFFFFFFF;

    public DirectionHudElement() {
        super(ID);
        loadFromConfig();
    }

    @Override
    public int getDefaultX() {
        return 300;
    }

    @Override
    public int getDefaultY() {
        return 65;
    }

    @Override
    public void updateDimensions() {
        width = WIDTH;
        height = HEIGHT;
    }

    @Override
    public void renderContent(class_332 graphics, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;

        // The default background is swapped for a fixed panel color. Any other color keeps its
        // RGB, with alpha raised to at least 150 so the panel stays visible.
        int panel = bgColor == 0x80000000 ? 0xB8141A24 : visibleColor(bgColor, 150);
        if (showBackground)
            RenderUtil.drawRoundedRect(graphics, 0, 0, WIDTH, HEIGHT, 7, panel);

        // Yaw is rounded and folded into 0 to 359, so -30.4 becomes 330 and 725 becomes 5.
        float heading = Math.floorMod(Math.round(client.field_1724.method_36454()), 360);
        String headingText = Integer.toString(Math.round(heading));
        drawCentered(graphics, headingText, CENTER_X, 2, textColor, true, .55f);

        // Downward-pointing marker under the heading number
        graphics.method_25294(CENTER_X - 4, 12, CENTER_X + 5, 14, textColor);
        // Together with the 9 pixel row above, the rows narrow to 7, 5 and 3 pixels, each centered
        // on CENTER_X.
        graphics.method_25294(CENTER_X - 3, 14, CENTER_X + 4, 16, textColor);
        graphics.method_25294(CENTER_X - 2, 16, CENTER_X + 3, 18, textColor);
        graphics.method_25294(CENTER_X - 1, 18, CENTER_X + 2, 19, textColor);

        // Rounds the heading down to a multiple of 15 so ticks fall on 15 degree steps. Heading
        // 355 gives base 345 and marks from 255 to 435.
        int base = Math.floorDiv(Math.round(heading), 15) * 15;
        for (int mark = base - 90; mark <= base + 90; mark += 15) {
            // Wrapping the difference into -180 to 180 puts marks past 360 beside the heading.
            // With heading 355, mark 420 gives delta 65 and x 115 + 92 = 207.
            float delta = class_3532.method_15393(mark - heading);
            int x = Math.round(CENTER_X + delta * PIXELS_PER_DEGREE);
            // Skips ticks within 8 pixels of either edge.
            if (x < 8 || x > WIDTH - 8)
                continue;
            // Alpha drops 1.8 per pixel from the center, with a floor of 55; a tick 50 pixels off
            // gets 165.
            int alpha = Math.max(55, 255 - Math.round(Math.abs(x - CENTER_X) * 1.8f));
            int color = withAlpha(textColor, alpha);
            // Multiples of 45 are cardinal: a longer line (down to 31 instead of 28), bold, a
            // compass letter and a larger scale. Other ticks show their degree mod 360, so mark
            // -15 reads "345".
            boolean cardinal = Math.floorMod(mark, 45) == 0;
            graphics.method_25294(x, 22, x + 1, cardinal ? 31 : 28, color);
            String label = cardinal ? cardinal(Math.floorMod(mark, 360)) : Integer.toString(Math.floorMod(mark, 360));
            drawCentered(graphics, label, x, 34, color, cardinal, cardinal ? .48f : .42f);
        }
    }

    // Yaw 0 faces south
    private static String cardinal(int degree) {
        // Called only with multiples of 45 from 0 to 315, so the default case covers 315.
        return switch (degree) {
            case 0 -> "S";
            case 45 -> "SW";
            case 90 -> "W";
            case 135 -> "NW";
            case 180 -> "N";
            case 225 -> "NE";
            case 270 -> "E";
            default -> "SE";
        };
    }

    private static void drawCentered(class_332 graphics, String text, int centerX, int y, int color, boolean bold,
            float scale) {
        // Width is measured at logical size and multiplied by scale, so a 20 unit label at 0.5
        // shifts left by 5 to center.
        int logicalWidth = HighResolutionTextRenderer.measure(text, bold);
        // Push before the translate and scale and pop after, so the transform affects only this
        // label.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(centerX - logicalWidth * scale / 2f, y, 0.0f);
        graphics.method_51448().method_22905(scale, scale, 1.0f);
        HighResolutionTextRenderer.draw(graphics, text, 0, 0, bold, color);
        graphics.method_51448().method_22909();
    }

    private static int withAlpha(int color, int alpha) {
        // Clamps alpha to 0 to 255 and replaces the top byte; withAlpha(0xFFFFFFFF, 165) gives
        // 0xA5FFFFFF.
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    private static int visibleColor(int color, int minimumAlpha) {
        // Alpha is only raised: 0x40 becomes 150 with a minimum of 150, while 0xC8 stays as it is.
        return withAlpha(color, Math.max(minimumAlpha, color >>> 24 & 255));
    }

    @Override
    public void loadFromConfig() {
        HudConfig c = ConfigManager.getConfig();
        x = c.directionX;
        y = c.directionY;
        scale = c.directionScale;
        visible = c.directionVisible;
        showBackground = c.directionShowBackground;
        bgColor = c.directionBgColor;
        textColor = c.directionTextColor;
    }

    @Override
    public void saveToConfig() {
        HudConfig c = ConfigManager.getConfig();
        c.directionX = x;
        c.directionY = y;
        c.directionScale = scale;
        c.directionVisible = visible;
        c.directionShowBackground = showBackground;
        c.directionBgColor = bgColor;
        c.directionTextColor = textColor;
        ConfigManager.save();
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setBgColor(int color) {
        bgColor = color;
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
    }
}
