/*
 * Draws a now-playing card and returns it as a class_1011 image. render paints onto a
 * 2160x816-pixel ARGB canvas through an 8x scale, so every coordinate in the draw helpers is in
 * 270x102 card units. The layers run in a fixed order (optional background, cover, text, corner
 * logo), so each later layer paints over the earlier ones. Fonts and the rasterized logo are
 * loaded on first use into volatile static fields under a class-wide lock and are shared by all
 * calls. The finished canvas is encoded to PNG in memory and decoded again through
 * class_1011.method_4309.
 */
package com.brabevo.client.render;

import com.kitfox.svg.SVGDiagram;
import com.kitfox.svg.SVGUniverse;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;

public final class SpotifyCardRasterizer {
    /**
     * Every draw helper works in card units; the transform set in render multiplies them by this,
     * so one unit becomes 8 pixels.
     */
    public static final int SCALE = 8;
    public static final int WIDTH = 270;
    public static final int HEIGHT = 102;
    /**
     * Null until font or spotifyLogo first loads them; afterwards shared by all renders.
     */
    private static volatile Font regular;
    private static volatile Font bold;
    private static volatile BufferedImage spotifyLogo;

    private SpotifyCardRasterizer() {
    }

    public static class_1011 render(
            String title,
            String artist,
            Path coverPath,
            int backgroundColor,
            int textColor,
            boolean showBackground
    ) throws Exception {
        BufferedImage image = new BufferedImage(WIDTH * SCALE, HEIGHT * SCALE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            // The scale must be set before any drawing so that the helpers' unit coordinates land
            // on the enlarged canvas.
            graphics.scale(SCALE, SCALE);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

            if (showBackground) {
                drawBackground(graphics, backgroundColor);
            }
            drawCover(graphics, coverPath);
            drawMetadata(graphics, title, artist, textColor);
            // Drawn last so it sits on top; x 237 plus size 27 ends at 264, leaving 6 units to the
            // right edge.
            drawSpotifyLogo(graphics, 237, 8, 27, true);
        } finally {
            graphics.dispose();
        }

        // Exceptions from encoding or from method_4309 propagate to the caller; the 128 KiB buffer
        // is only an initial capacity and grows as needed.
        try (ByteArrayOutputStream output = new ByteArrayOutputStream(128 * 1024)) {
            ImageIO.write(image, "png", output);
            return class_1011.method_4309(new ByteArrayInputStream(output.toByteArray()));
        }
    }

    private static void drawBackground(Graphics2D graphics, int backgroundColor) {
        // Integer.MIN_VALUE means no color was given and selects the built-in default.
        int argb = backgroundColor == Integer.MIN_VALUE ? 0xEC121522 : backgroundColor;
        // Alpha is raised to at least 0xDC, so a requested alpha of 0x80 still paints at 220, and
        // the panel never becomes too see-through.
        int alpha = Math.max(0xDC, (argb >>> 24) & 0xFF);
        Color top = new Color((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, alpha);
        // The bottom gradient stop is the top color moved 34% toward a fixed green, with the alpha
        // kept because both inputs share it.
        Color bottom = mix(top, new Color(31, 51, 31, alpha), 0.34F);

        Shape panel = new RoundRectangle2D.Float(0, 0, WIDTH, HEIGHT, 30, 30);
        graphics.setPaint(new GradientPaint(0, 0, top, 0, HEIGHT, bottom));
        graphics.fill(panel);
        // A second, shorter rounded strip fades from transparent at y 78 to a faint green at the
        // bottom edge, over the main panel.
        graphics.setPaint(new GradientPaint(0, 78, new Color(0, 0, 0, 0), 0, HEIGHT, new Color(45, 70, 35, 62)));
        graphics.fill(new RoundRectangle2D.Float(1, 76, WIDTH - 2, 25, 28, 28));
    }

    /**
     * Linear blend per channel: amount 0 returns first and 1 returns second; with 0.34, red 18 and
     * 31 give 18*0.66 + 31*0.34 = 22.42, rounded to 22.
     */
    private static Color mix(Color first, Color second, float amount) {
        float inverse = 1.0F - amount;
        return new Color(
                Math.round(first.getRed() * inverse + second.getRed() * amount),
                Math.round(first.getGreen() * inverse + second.getGreen() * amount),
                Math.round(first.getBlue() * inverse + second.getBlue() * amount),
                Math.round(first.getAlpha() * inverse + second.getAlpha() * amount)
        );
    }

    private static void drawCover(Graphics2D graphics, Path coverPath) {
        int x = 10;
        int y = 10;
        int size = 82;
        BufferedImage cover = null;
        // A missing file, a read error, or ImageIO.read returning null for an unsupported format
        // all leave cover null and fall through to the placeholder.
        if (coverPath != null && Files.isRegularFile(coverPath)) {
            try {
                cover = ImageIO.read(coverPath.toFile());
            } catch (Exception ignored) {
            }
        }

        if (cover != null) {
            // The cover is built at 82*8 = 656 pixels so that drawing it back at 82 units under
            // the 8x transform maps it one to one.
            int pixelSize = size * SCALE;
            BufferedImage rounded = new BufferedImage(pixelSize, pixelSize, BufferedImage.TYPE_INT_ARGB);
            Graphics2D coverGraphics = rounded.createGraphics();
            try {
                coverGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                coverGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                coverGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                coverGraphics.drawImage(cover, 0, 0, pixelSize, pixelSize, null);
                // DstIn keeps the drawn cover only where the following fill has alpha, so
                // everything outside the rounded rectangle becomes transparent.
                coverGraphics.setComposite(AlphaComposite.DstIn);
                coverGraphics.setColor(Color.WHITE);
                // An arc of 176 pixels equals 22 units, matching the placeholder's clip corners.
                coverGraphics.fill(new RoundRectangle2D.Float(0, 0, pixelSize, pixelSize, 176, 176));
            } finally {
                coverGraphics.dispose();
            }
            graphics.drawImage(rounded, x, y, size, size, null);
        } else {
            // The clip is saved and restored so the rounded clip does not cut off the text and
            // logo drawn afterwards.
            Shape previousClip = graphics.getClip();
            graphics.clip(new RoundRectangle2D.Float(x, y, size, size, 22, 22));
            graphics.setPaint(new GradientPaint(x, y, new Color(31, 37, 53), x + size, y + size, new Color(18, 22, 33)));
            graphics.fillRect(x, y, size, size);
            // Offset 24 plus size 34 plus 24 equals 82, so the logo is centered in the
            // placeholder.
            drawSpotifyLogo(graphics, x + 24, y + 24, 34, false);
            graphics.setClip(previousClip);
        }
    }

    private static void drawMetadata(Graphics2D graphics, String title, String artist, int textColor) {
        // Loads the regular font into the cache as well
        font(false);
        Font boldFont = font(true);

        graphics.setFont(boldFont.deriveFont(7.0F));
        graphics.setColor(new Color(145, 153, 173));
        graphics.drawString("NOW PLAYING", 104, 17);

        graphics.setFont(boldFont.deriveFont(14.0F));
        graphics.setColor(new Color(textColor, true));
        // The title baseline at 35 shares rows with the corner logo (y 8 to 35), so its limit of
        // 126 ends at 230, left of the logo at 237; the artist line below it can run to 255.
        graphics.drawString(ellipsize(graphics, title, 126), 104, 35);

        graphics.setFont(boldFont.deriveFont(10.0F));
        graphics.setColor(new Color(229, 232, 239));
        graphics.drawString(ellipsize(graphics, artist, 151), 104, 50);
    }

    private static String ellipsize(Graphics2D graphics, String value, int maxWidth) {
        // Null or blank values show as "Unknown".
        String text = value == null || value.isBlank() ? "Unknown" : value;
        FontMetrics metrics = graphics.getFontMetrics();
        if (metrics.stringWidth(text) <= maxWidth) {
            return text;
        }

        String suffix = "...";
        int end = text.length();
        // Characters are dropped from the end until the text plus "..." fits; the loop stops at
        // one character, so a very narrow limit still yields that character plus "..." even if it
        // overflows.
        while (end > 1 && metrics.stringWidth(text.substring(0, end) + suffix) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + suffix;
    }

    private static Font font(boolean strong) {
        Font cached = strong ? bold : regular;
        if (cached != null) {
            return cached;
        }
        // Second check under the lock so that two threads racing past the unsynchronized read load
        // each font only once.
        synchronized (SpotifyCardRasterizer.class) {
            cached = strong ? bold : regular;
            if (cached != null) {
                return cached;
            }
            String resource = strong
                    ? "/assets/saturn/font/inter_bold.ttf"
                    : "/assets/saturn/font/inter.ttf";
            try (InputStream input = SpotifyCardRasterizer.class.getResourceAsStream(resource)) {
                // A missing resource or a failed createFont falls back to a 12-point system
                // sans-serif; callers always derive their own size, so the base size does not
                // matter.
                cached = input == null ? new Font(Font.SANS_SERIF, strong ? Font.BOLD : Font.PLAIN, 12)
                        : Font.createFont(Font.TRUETYPE_FONT, input);
            } catch (Exception exception) {
                cached = new Font(Font.SANS_SERIF, strong ? Font.BOLD : Font.PLAIN, 12);
            }
            if (strong) {
                bold = cached;
            } else {
                regular = cached;
            }
            return cached;
        }
    }

    private static void drawSpotifyLogo(
            Graphics2D graphics,
            int x,
            int y,
            int size,
            boolean embedded
    ) {
        BufferedImage logo = spotifyLogo();
        // With no logo available nothing is drawn, leaving that area as it was.
        if (logo == null) {
            return;
        }
        // The composite is restored afterwards so that the reduced opacity (0.46 in the corner,
        // 0.92 on the placeholder) affects only the logo.
        Composite previousComposite = graphics.getComposite();
        if (embedded) {
            graphics.setComposite(AlphaComposite.SrcOver.derive(0.46F));
        } else {
            graphics.setComposite(AlphaComposite.SrcOver.derive(0.92F));
        }
        graphics.drawImage(logo, x, y, size, size, null);
        graphics.setComposite(previousComposite);
    }

    /**
     * The SVG is rasterized once to a 1024-pixel square and cached; callers scale it down with
     * bicubic interpolation.
     */
    private static BufferedImage spotifyLogo() {
        BufferedImage cached = spotifyLogo;
        if (cached != null) {
            return cached;
        }
        synchronized (SpotifyCardRasterizer.class) {
            if (spotifyLogo != null) {
                return spotifyLogo;
            }
            try (InputStream input = SpotifyCardRasterizer.class.getResourceAsStream(
                    "/assets/brabevo/textures/gui/spotify_official.svg")) {
                if (input == null) {
                    // A missing resource returns null without caching anything, so the next call
                    // tries again.
                    return null;
                }
                SVGUniverse universe = new SVGUniverse();
                URI uri = universe.loadSVG(input, "spotify-official");
                SVGDiagram diagram = universe.getDiagram(uri);
                int size = 1024;
                BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = image.createGraphics();
                try {
                    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    // Fits the larger side to 1024 and centers the other; a 200x100 diagram gets
                    // scale 5.12, height 512, and a vertical offset of (1024 - 512) / 2 = 256.
                    double scale = size / Math.max(diagram.getWidth(), diagram.getHeight());
                    graphics.translate(
                            (size - (diagram.getWidth() * scale)) / 2.0,
                            (size - (diagram.getHeight() * scale)) / 2.0
                    );
                    graphics.scale(scale, scale);
                    diagram.render(graphics);
                } finally {
                    graphics.dispose();
                }
                spotifyLogo = image;
            } catch (Exception ignored) {
                // Any parsing or rendering failure leaves the cache null, so drawSpotifyLogo skips
                // drawing and later calls retry.
                spotifyLogo = null;
            }
            return spotifyLogo;
        }
    }
}
