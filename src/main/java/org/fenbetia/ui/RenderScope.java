/*
 * Drawing surface passed down the element tree: Element.renderIn translates and scales its matrix
 * stack and sets the element's opacity before the element draws, then restores the parent's
 * opacity and pose, so each element draws in its own coordinates.
 */
package org.fenbetia.ui;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.asset.SpriteRef;
import org.fenbetia.common.ref.game.ItemStackRef;
import org.fenbetia.common.ref.render.MatrixStackRef;

/**
 * Drawing surface handed to elements; coordinates are in the current pose of the matrix stack.
 */
public interface RenderScope {
    /**
     * Element.renderIn and Container.renderChildren push before changing the pose and pop after,
     * so other code that changes it should pair the calls the same way.
     */
    MatrixStackRef getMatrixStack();

    /** Scales the alpha of every later color; 1 leaves colors as they are. */
    void setOpacity(float opacity);

    int getColor(int color);

    void drawRectangle(int x, int y, int width, int height, int color);

    void drawRoundedRectangle(int x, int y, int width, int height, int radius, int color);

    void drawBorder(int x, int y, int width, int height, int color);

    /**
     * Two corners rather than a width and height; SaturnScreen.render fills 0, 0 to width, height
     * with black at backgroundOpacity to dim the screen.
     */
    void fill(int x1, int y1, int x2, int y2, int color);

    void drawText(String text, int x, int y, int font, int color);

    void drawText(float scale, String text, int x, int y, int font, int color);

    void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height);

    void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height, int color);

    void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight);

    void drawTexture(IdentifierRef identifier, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color);

    void drawSpriteStretched(SpriteRef sprite, int x, int y, int width, int height);

    void drawSpriteStretched(SpriteRef sprite, int x, int y, int width, int height, int color);

    void drawItem(ItemStackRef stack, int x, int y);

    void enableScissor(int x1, int y1, int x2, int y2);

    void disableScissor();

    boolean scissorContains(int x, int y);

    int getScaledWindowWidth();

    int getScaledWindowHeight();

    void draw();
}
