// Stand-in for Minecraft's NativeImage (class_1011): pixels in memory, each an ABGR int as in the
// game; method_4309 decodes PNG bytes.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage decoded = ImageIO.read(stream);
        if (decoded == null) throw new IOException("Not a PNG image");
        class_1011 image = new class_1011(decoded.getWidth(), decoded.getHeight(), true);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                image.method_4305(x, y, swapRedBlue(decoded.getRGB(x, y)));
            }
        }
        return image;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    /**
     * There is no bounds check: an x past the row's end reads the next row, where the game's
     * NativeImage throws IllegalArgumentException.
     */
    public int method_4315(int x, int y) {
        return pixels()[y * width + x];
    }

    public void method_4305(int x, int y, int color) {
        pixels()[y * width + x] = color;
    }

    // Turns ARGB into ABGR and back.
    static int swapRedBlue(int color) {
        return (color & 0xFF00FF00) | ((color >> 16) & 0xFF) | ((color & 0xFF) << 16);
    }

    private int[] pixels() {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        return pixels;
    }

    @Override
    public void close() {
        pixels = null;
    }
}
