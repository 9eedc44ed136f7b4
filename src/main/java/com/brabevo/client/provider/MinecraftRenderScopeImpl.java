/*
 * Implements RenderScope on top of a class_332, turning the framework's drawing calls into calls
 * on that object and its pose stack. A per-instance opacity scales the alpha byte of every color
 * routed through getColor. Rounded rectangles are drawn as SVG-generated textures, cached across
 * all instances by size, radius and final color. Scissor rectangles are transformed by the current
 * pose before they are applied, so they follow any translation or scale pushed through
 * getMatrixStack.
 */
package com.brabevo.client.provider;

import com.brabevo.client.render.HighResolutionTextRenderer;
import com.brabevo.client.render.RenderUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.asset.SpriteRef;
import org.fenbetia.common.ref.game.ItemStackRef;
import org.fenbetia.common.ref.render.MatrixStackRef;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.SvgTexture;

public class MinecraftRenderScopeImpl implements RenderScope {
    /**
     * Shared by all instances and keyed by the string built in drawRoundedRectangle; nothing here
     * ever removes an entry, so each distinct size, radius and color keeps one texture for the
     * life of the process.
     */
    private static final Map<String, IdentifierRef> ROUNDED_RECT_CACHE = new ConcurrentHashMap<>();

    private final class_332 graphics;
    private final MatrixStackRef matrixStack;
    /**
     * Starts at 1, so colors pass through unchanged until setOpacity is called; the value then
     * persists for every later draw on this instance.
     */
    private float opacity = 1F;

    public MinecraftRenderScopeImpl(class_332 graphics) {
        this.graphics = graphics;
        this.matrixStack = new MatrixStackRefImpl(graphics.method_51448());
    }

    @Override
    public MatrixStackRef getMatrixStack() {
        return matrixStack;
    }

    @Override
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public int getColor(int color) {
        // Values of 1 or more return the color as is, so opacity never raises alpha.
        if (opacity >= 1F) return color;

        // The & 0xFF removes the sign bits an arithmetic shift brings in when alpha is above 0x7F.
        // For example, 0x80FF0000 at opacity 0.5 gives 128*0.5 = 64, so the result is 0x40FF0000;
        // the cast truncates toward zero.
        int alpha = (int) (((color >> 24) & 0xFF) * opacity);
        // Only the top byte is replaced; the RGB bytes are kept by the mask.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    public void drawRectangle(int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + height, getColor(color));
    }

    @Override
    public void drawRoundedRectangle(int x, int y, int width, int height, int radius, int color) {
        color = getColor(color);
        // Opacity is applied before the key is built, so the same base color at two opacities
        // caches two textures; zero or negative sizes and fully transparent colors draw nothing.
        if (width <= 0 || height <= 0 || ((color >>> 24) & 0xFF) == 0) return;

        // The radius is clamped to between 0 and half the smaller side; width 10, height 6 and
        // radius 8 give 3.
        radius = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        // The color is written as unsigned hex, so an alpha byte with the top bit set gives no
        // minus sign in the key, which also becomes part of the texture name.
        String key = width + "_" + height + "_" + radius + "_" + Integer.toUnsignedString(color, 16);
        IdentifierRef texture = ROUNDED_RECT_CACHE.get(key);

        if (texture == null) {
            int a = (color >>> 24) & 0xFF;
            // The hex fill carries only the RGB bytes, so alpha goes into fill-opacity as a/255
            // with four decimals and a point in any locale.
            String hex = String.format("#%06X", color & 0xFFFFFF);
            String svg = String.format(Locale.ROOT,
                    "<svg xmlns='http://www.w3.org/2000/svg' width='%d' height='%d'>"
                            + "<rect width='%d' height='%d' rx='%d' ry='%d' fill='%s' fill-opacity='%.4f'/>"
                            + "</svg>",
                    width, height, width, height, radius, radius, hex, a / 255.0F
            );

            IdentifierRef output = IdentifierRef.ofSaturn("dynamic/rounded/" + key + ".png");
            // The requested texture is four times the logical size, with at least 4 pixels per
            // side, while drawTexture below draws it at width by height; a 20 by 10 rectangle asks
            // for 80 by 40.
            texture = SvgTexture.getSvg(
                    new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)),
                    output,
                    Math.max(4, width * 4),
                    Math.max(4, height * 4)
            );

            // A null result is not cached, so generation is tried again on the next call with the
            // same key.
            if (texture != null) {
                ROUNDED_RECT_CACHE.put(key, texture);
            }
        }

        if (texture != null) {
            // u and v are 0 and the texture is drawn at exactly width by height, covering the
            // whole rectangle.
            drawTexture(texture, x, y, 0F, 0F, width, height);
        }
    }

    @Override
    public void drawBorder(int x, int y, int width, int height, int color) {
        RenderUtil.drawOutline(graphics, x, y, width, height, getColor(color));
    }

    @Override
    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.method_25294(x1, y1, x2, y2, getColor(color));
    }

    @Override
    public void drawText(String text, int x, int y, int font, int color) {
        // Font id 2 selects the true variant of HighResolutionTextRenderer.draw; every other id
        // gets false.
        HighResolutionTextRenderer.draw(graphics, text, x, y, font == 2, getColor(color));
    }

    @Override
    public void drawText(float scale, String text, int x, int y, int font, int color) {
        // Translating to x,y before scaling keeps the text anchored at x,y, so scale changes only
        // its size; push and pop leave the caller's pose as it was.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x, y, 0F);
        graphics.method_51448().method_22905(scale, scale, 1F);
        drawText(text, 0, 0, font, color);
        graphics.method_51448().method_22909();
    }

    @Override
    public void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height) {
        if (!(identifier instanceof IdentifierRefImpl)) return;
        graphics.method_25290(
                ((IdentifierRefImpl) identifier).getIdentifier(),
                x, y, u, v, width, height, width, height
        );
    }

    @Override
    public void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height,
            int color) {
        // The color argument is dropped; this overload draws exactly like the one without it.
        drawTexture(identifier, x, y, u, v, width, height);
    }

    @Override
    public void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        if (!(identifier instanceof IdentifierRefImpl)) return;
        graphics.method_25293(
                ((IdentifierRefImpl) identifier).getIdentifier(),
                x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight
        );
    }

    @Override
    public void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        // As above, the color argument is dropped and the region overload without it is used.
        drawTexture(identifier, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight);
    }

    @Override
    public void drawSpriteStretched(SpriteRef sprite, int x, int y, int width, int height) {
        // Sprites are not drawn by this scope.
    }

    @Override
    public void drawSpriteStretched(SpriteRef sprite, int x, int y, int width, int height, int color) {
        // Sprites are not drawn by this scope.
    }

    @Override
    public void drawItem(ItemStackRef stack, int x, int y) {
        // Only stacks wrapped by ItemStackRefImpl can be unwrapped; any other ItemStackRef draws
        // nothing.
        if (!(stack instanceof ItemStackRefImpl)) return;
        graphics.method_51427(((ItemStackRefImpl) stack).getStack(), x, y);
    }

    @Override
    public void enableScissor(int x1, int y1, int x2, int y2) {
        // Corners go through the current pose matrix, so a scissor set inside a translated or
        // scaled frame clips the area that is actually drawn.
        Matrix4f pose = graphics.method_51448().method_23760().method_23761();
        Vector3f topLeft = pose.transformPosition(x1, y1, 0F, new Vector3f());
        Vector3f bottomRight = pose.transformPosition(x2, y2, 0F, new Vector3f());
        // Taking min and max handles transforms that swap corners, and floor and ceil round
        // outward; corners mapped to 10.4 and 30.2 give 10 to 31.
        int minX = (int) Math.floor(Math.min(topLeft.x, bottomRight.x));
        int minY = (int) Math.floor(Math.min(topLeft.y, bottomRight.y));
        int maxX = (int) Math.ceil(Math.max(topLeft.x, bottomRight.x));
        int maxY = (int) Math.ceil(Math.max(topLeft.y, bottomRight.y));
        graphics.method_44379(minX, minY, maxX, maxY);
    }

    @Override
    public void disableScissor() {
        graphics.method_44380();
    }

    @Override
    public boolean scissorContains(int x, int y) {
        return false;
    }

    @Override
    public int getScaledWindowWidth() {
        return class_310.method_1551().method_22683().method_4486();
    }

    @Override
    public int getScaledWindowHeight() {
        return class_310.method_1551().method_22683().method_4502();
    }

    @Override
    public void draw() {
    }

}
