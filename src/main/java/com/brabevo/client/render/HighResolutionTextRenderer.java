/*
 * Draws text through Java2D. Each distinct line and weight is rasterized once at 4x onto a
 * BufferedImage, encoded as PNG, loaded into a class_1043 registered under a generated id, then
 * drawn at GUI size and tinted with the shader color. Textures live in an access-ordered
 * LinkedHashMap capped at 1024 entries, which evicts and releases the least recently used. Widths
 * come from a separate, unbounded cache. Fonts load lazily from bundled TTF resources and fall
 * back to a system sans-serif font.
 */
package com.brabevo.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * High-resolution text renderer.
 *
 * Each unique string is rasterized once on a 4x supersampled Graphics2D surface and cached as a
 * normal Minecraft texture, which is then drawn tinted with the requested color.
 */
public final class HighResolutionTextRenderer {
    /**
     * HEIGHT is the line advance in GUI units. Each texture is HEIGHT + 2 units tall because of
     * one unit of padding above and below.
     */
    public static final int HEIGHT = 18;

    /**
     * SCALE is the number of pixels per GUI unit. A line gets (18 + 2) * 4 = 80 pixels of height.
     */
    private static final int SCALE = 4;
    private static final int MAX_ENTRIES = 1024;
    /**
     * The counter only ever grows, so texture ids stay unique and are never reused, even after
     * eviction.
     */
    private static final AtomicInteger IDS = new AtomicInteger();
    /**
     * With access order enabled, each get moves the entry to the end, so the first entry in
     * iteration is the least recently used. LinkedHashMap is not thread-safe, so all access goes
     * through synchronized(CACHE).
     */
    private static final Map<Key, Entry> CACHE = new LinkedHashMap<>(128, 0.75f, true);
    /**
     * This map has no size limit and keeps an entry for every distinct line and weight ever
     * measured.
     */
    private static final Map<MeasureKey, Integer> WIDTH_CACHE = new ConcurrentHashMap<>();
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(new AffineTransform(), true, true);
    private static volatile Font regular;
    private static volatile Font bold;

    private HighResolutionTextRenderer() {
    }

    /**
     * The limit of -1 keeps empty lines, and the result is the widest line rounded up. For
     * example, "ab\ncdef" returns the larger of the two line widths.
     */
    public static int measure(String text, boolean bold) {
        if (text == null || text.isEmpty()) return 0;
        int width = 0;
        for (String line : text.split("\\n", -1)) {
            MeasureKey key = new MeasureKey(line, bold);
            width = Math.max(width, WIDTH_CACHE.computeIfAbsent(key, ignored -> (int) Math.ceil(font(bold).deriveFont(18f).getStringBounds(line, FONT_CONTEXT).getWidth())));
        }
        return width;
    }

    public static void draw(class_332 graphics, String text, int x, int y, boolean bold, int color) {
        // A color whose alpha byte is 0 draws nothing, so an RGB-only value such as 0xFFFFFF is
        // invisible. Pass 0xFFFFFFFF instead.
        if (text == null || text.isEmpty() || (color >>> 24) == 0) return;
        int lineY = y;
        for (String line : text.split("\\n", -1)) {
            // Empty lines draw nothing but still move the next line down by HEIGHT.
            if (!line.isEmpty()) {
                drawLine(graphics, line, x, lineY, bold, color);
            }
            lineY += HEIGHT;
        }
    }

    private static void drawLine(class_332 graphics, String text, int x, int y, boolean bold, int color) {
        Key key = new Key(text, bold);
        Entry entry;
        // Lookup, creation, insertion and trimming all happen under the lock, while drawing
        // happens outside it. A failed creation caches nothing, so the next call tries again.
        synchronized (CACHE) {
            entry = CACHE.get(key);
            if (entry == null) {
                entry = createTexture(text, bold);
                if (entry == null) return;
                CACHE.put(key, entry);
                trimCache();
            }
        }
        // The color is unpacked as ARGB. For example, 0x80FF0000 gives alpha 128/255 ≈ 0.50, red 1
        // and green and blue 0, which tints the white glyphs to half-transparent red.
        float alpha = (color >>> 24 & 0xFF) / 255.0f;
        float red = (color >>> 16 & 0xFF) / 255.0f;
        float green = (color >>> 8 & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;
        RenderSystem.setShaderColor(red, green, blue, alpha);
        // The finally block resets the shader color to white even if the blit throws, so the tint
        // does not leak into later draws.
        try {
            // The whole 4x pixel region is drawn into a width by height GUI rectangle, which
            // scales the bitmap down.
            graphics.method_25293(entry.texture, x, y, entry.width, entry.height, 0.0f, 0.0f, entry.pixelWidth, entry.pixelHeight, entry.pixelWidth, entry.pixelHeight);
        } finally {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    private static Entry createTexture(String text, boolean bold) {
        FontMetrics metrics = metrics(bold);
        // The width is at least 1 so the image is never zero-sized. Adding 2 gives one unit of
        // padding on each side, which matches drawing at x = 1.
        int width = Math.max(1, metrics.stringWidth(text));
        int height = HEIGHT;
        int pixelWidth = (width + 2) * SCALE;
        int pixelHeight = (height + 2) * SCALE;
        BufferedImage canvas = new BufferedImage(pixelWidth, pixelHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = canvas.createGraphics();
        try {
            // The scale is applied before drawing, so the 18-point font is rasterized at 72
            // pixels.
            g.scale(SCALE, SCALE);
            applyQuality(g);
            g.setFont(font(bold).deriveFont(18f));
            g.setColor(Color.WHITE);
            g.drawString(text, 1, g.getFontMetrics().getAscent() - 1);
        } finally {
            g.dispose();
        }
        // The PNG bytes are read back through class_1011.method_4309. The buffer size is only an
        // initial capacity.
        try (ByteArrayOutputStream output = new ByteArrayOutputStream(pixelWidth * pixelHeight / 2)) {
            ImageIO.write(canvas, "png", output);
            class_1011 image = class_1011.method_4309(new ByteArrayInputStream(output.toByteArray()));
            class_1043 texture = new class_1043(image);
            texture.method_4527(true, false);
            class_2960 id = class_2960.method_60655("brabevo", "dynamic/text/" + IDS.incrementAndGet());
            class_310.method_1551().method_1531().method_4616(id, texture);
            return new Entry(id, width + 2, height + 2, pixelWidth, pixelHeight);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * This runs only from drawLine while it holds the CACHE lock. It removes entries from the
     * front, the least recently used, and releases each one's texture through method_4615.
     */
    private static void trimCache() {
        while (CACHE.size() > MAX_ENTRIES) {
            Map.Entry<Key, Entry> oldest = CACHE.entrySet().iterator().next();
            CACHE.remove(oldest.getKey());
            class_310.method_1551().method_1531().method_4615(oldest.getValue().texture);
        }
    }

    /**
     * Measures on an unscaled 1x1 image with the same hints and font, so the widths come out in
     * GUI units.
     */
    private static FontMetrics metrics(boolean bold) {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            applyQuality(g);
            g.setFont(font(bold).deriveFont(18f));
            return g.getFontMetrics();
        } finally {
            g.dispose();
        }
    }

    /**
     * Double-checked lazy loading: the volatile fields make a font stored under the lock visible
     * to threads that read it without the lock.
     */
    private static Font font(boolean bold) {
        Font cached = bold ? HighResolutionTextRenderer.bold : regular;
        if (cached != null) return cached;
        synchronized (HighResolutionTextRenderer.class) {
            cached = bold ? HighResolutionTextRenderer.bold : regular;
            if (cached != null) return cached;
            String path = bold ? "/assets/saturn/font/inter_bold.ttf" : "/assets/saturn/font/inter.ttf";
            try (InputStream input = HighResolutionTextRenderer.class.getResourceAsStream(path)) {
                // A missing resource or a load error gives a logical SANS_SERIF font. Callers
                // always call deriveFont(18f), so the base size here does not matter.
                cached = input == null ? new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, 18) : Font.createFont(Font.TRUETYPE_FONT, input);
            } catch (Exception ignored) {
                cached = new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, 18);
            }
            if (bold) HighResolutionTextRenderer.bold = cached;
            else regular = cached;
            return cached;
        }
    }

    private static void applyQuality(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
    }

    /**
     * The records compare by text and bold, so the same string in another weight gets its own
     * cache entry.
     */
    private record Key(String text, boolean bold) {
    }

    private record MeasureKey(String text, boolean bold) {
    }

    /**
     * width and height are in GUI units, and the pixel sizes are SCALE times those.
     */
    private record Entry(class_2960 texture, int width, int height, int pixelWidth, int pixelHeight) {
    }
}
