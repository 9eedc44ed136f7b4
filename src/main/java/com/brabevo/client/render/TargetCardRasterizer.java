/*
 * Draws a small health card: a dark rounded panel with a bar track and a colored fill whose width
 * follows healthRatio. Drawing uses 108x30 units under an 8x scale, giving an 864x240-pixel
 * canvas, which is encoded to PNG and decoded again through class_1011.method_4309.
 */
package com.brabevo.client.render;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;

public final class TargetCardRasterizer {
    public static final int SCALE = 8;
    public static final int WIDTH = 108;
    public static final int HEIGHT = 30;

    private TargetCardRasterizer() {
    }

    /**
     * healthColor is read as ARGB, so its top byte sets the fill's alpha.
     */
    public static class_1011 render(float healthRatio, int healthColor) throws Exception {
        int pixelWidth = WIDTH * SCALE;
        int pixelHeight = HEIGHT * SCALE;
        BufferedImage image = new BufferedImage(pixelWidth, pixelHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.scale(SCALE, SCALE);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            RoundRectangle2D.Float card = new RoundRectangle2D.Float(0, 0, WIDTH, HEIGHT, 10, 10);
            graphics.setPaint(new GradientPaint(0, 0, new Color(24, 29, 24, 246), 0, HEIGHT, new Color(17, 23, 18, 246)));
            graphics.fill(card);

            float barX = 30.0F;
            float barY = 23.0F;
            float barWidth = 61.0F;
            float barHeight = 3.0F;
            graphics.setColor(new Color(52, 59, 52, 235));
            graphics.fill(new RoundRectangle2D.Float(barX, barY, barWidth, barHeight, barHeight, barHeight));
            // A ratio of zero or below, or NaN, fails this test and shows only the empty track.
            if (healthRatio > 0.0F) {
                // Ratios above 1 are capped at the full 61 units, and the width never drops below
                // 3 units, so a small ratio still shows a round dot: 0.5 gives 30.5, while 0.02
                // gives 1.22, which is raised to 3.
                float fillWidth = Math.max(barHeight, barWidth * Math.min(1.0F, healthRatio));
                graphics.setColor(new Color(healthColor, true));
                graphics.fill(new RoundRectangle2D.Float(barX, barY, fillWidth, barHeight, barHeight, barHeight));
            }
        } finally {
            graphics.dispose();
        }

        try (ByteArrayOutputStream output = new ByteArrayOutputStream(32 * 1024)) {
            ImageIO.write(image, "png", output);
            return class_1011.method_4309(new ByteArrayInputStream(output.toByteArray()));
        }
    }
}
