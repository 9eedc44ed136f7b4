/*
 * Stand-in for Minecraft's DrawContext (class_332). It draws onto a java.awt BufferedImage (ARGB)
 * through its class_4587 pose stack: fills, vertical gradients, text (class_327's font, 1.21's
 * shadow and "alpha 0 means opaque" rule), registered textures (tinted by RenderSystem's shader
 * colour; an unregistered id draws magenta) and a scissor stack in screen coordinates. Items and
 * sprites draw as placeholder squares.
 * For the host: one per frame, new class_332(client, new BufferedImage(window.method_4486(),
 * window.method_4502(), BufferedImage.TYPE_INT_ARGB)); the image starts transparent, so fill it
 * (e.g. black, the game's clear colour) before drawing; then writePng(path).
 */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.imageio.ImageIO;

import org.joml.Matrix4f;

public class class_332 {
    private final class_310 client;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        this.image = image;
        this.graphics = image.createGraphics();
    }

    public void writePng(Path file) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        ImageIO.write(image, "png", file.toFile());
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = posed();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        if (x2 <= x1 || y2 <= y1) return;
        Graphics2D g = posed();
        g.setPaint(new GradientPaint(0, y1, new Color(colorStart, true), 0, y2, new Color(colorEnd, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = posed();
        g.setFont(textRenderer.font);
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(text, x + 1, y + 1 + class_327.BASELINE);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + class_327.BASELINE);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    // A colour in the text's style replaces the colour given, keeping its alpha.
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        Integer styleColor = text.method_10866().color;
        return method_51433(textRenderer, text.getString(), x, y,
                styleColor == null ? color : (color & 0xFF000000) | styleColor, shadow);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        method_25293(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    // u, v and the region are in units of a textureWidth by textureHeight texture, whatever its
    // pixel size.
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        class_1044 registered = client.method_1531().method_4619(texture);
        if (!(registered instanceof class_1043 backed) || backed.uploaded == null) {
            method_25294(x, y, x + width, y + height, 0xFFF800F8);
            return;
        }
        BufferedImage source = backed.uploaded;
        int sx1 = Math.round(u / textureWidth * source.getWidth());
        int sy1 = Math.round(v / textureHeight * source.getHeight());
        int sx2 = Math.round((u + regionWidth) / textureWidth * source.getWidth());
        int sy2 = Math.round((v + regionHeight) / textureHeight * source.getHeight());
        if (sx2 <= sx1 || sy2 <= sy1) return;
        source = source.getSubimage(sx1, sy1, sx2 - sx1, sy2 - sy1);
        float[] tint = RenderSystem.getShaderColor();
        if (tint[0] != 1.0f || tint[1] != 1.0f || tint[2] != 1.0f || tint[3] != 1.0f) {
            source = new RescaleOp(tint.clone(), new float[4], null).filter(source, null);
        }
        Graphics2D g = posed();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, registered.blur
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(source, x, y, x + width, y + height, 0, 0, source.getWidth(), source.getHeight(), null);
    }

    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        method_25294(x, y, x + width, y + height, 0xFF000000 | sprite.id.hashCode() & 0xFFFFFF);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF8B8B8B);
    }

    public void method_51423(class_1309 entity, class_1799 stack, int x, int y, int seed) {
        method_51427(stack, x, y);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle area = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        scissors.push(scissors.isEmpty() ? area : scissors.peek().intersection(area));
    }

    public void method_44380() {
        scissors.pop();
    }

    // Sets the current scissor and pose on the Graphics2D before a draw.
    private Graphics2D posed() {
        graphics.setTransform(new AffineTransform());
        graphics.setClip(scissors.peek());
        Matrix4f pose = matrices.method_23760().method_23761();
        graphics.setTransform(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m30(), pose.m31()));
        return graphics;
    }
}
