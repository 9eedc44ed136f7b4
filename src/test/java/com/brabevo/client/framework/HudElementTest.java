/*
 * Tests DraggableElement through Box: render offsets by the element's position and multiplies
 * ScaleSystem's global hudScale by the element's own scale, an invisible element draws nothing,
 * and a drag clamps the element to the screen and snaps it to a grid on release.
 */
package com.brabevo.client.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabevo.client.config.HudConfig;
import com.brabevo.client.ui.ScaleSystem;

import java.awt.image.BufferedImage;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class HudElementTest {
    private static final int RED = 0xFFFF0000;

    /** A 10x5 element that fills itself red, never placed (default position 7, 9). */
    private static final class Box extends DraggableElement {
        Box() {
            super("box");
            width = 10;
            height = 5;
        }

        @Override public void loadFromConfig() { }
        @Override public void saveToConfig() { }
        @Override public void updateDimensions() { }
        @Override public int getDefaultX() { return 7; }
        @Override public int getDefaultY() { return 9; }
        @Override public void renderContent(class_332 ctx, float tickDelta) {
            ctx.method_25294(0, 0, width, height, RED);
        }
    }

    private static void scales(float hud) {
        HudConfig cfg = new HudConfig();
        cfg.hudScale = hud;
        ScaleSystem.getInstance().init(cfg);
    }

    private static BufferedImage draw(HudElement element) {
        BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
        element.render(new class_332(null, image), 0f);
        return image;
    }

    @Test
    void renderPlacesScalesAndSkipsInvisible() {
        scales(2f);
        Box box = new Box();
        box.setScale(1.5f); // 3x in all: 30x15 from (7, 9)
        assertEquals(30, box.getScaledWidth());
        BufferedImage image = draw(box);
        assertEquals(RED, image.getRGB(7, 9));
        // The last red pixel is (7 + 30 - 1, 9 + 15 - 1); one step right of it, one step below it,
        // or one step left of x 7 stays clear.
        assertEquals(RED, image.getRGB(36, 23));
        assertEquals(0, image.getRGB(37, 9));
        assertEquals(0, image.getRGB(7, 24));
        assertEquals(0, image.getRGB(6, 9));

        box.setVisible(false);
        assertEquals(0, draw(box).getRGB(7, 9));
    }

    @Test
    void dragStaysOnScreenAndSnapsToGrid() {
        scales(1f);
        Box box = new Box();
        assertTrue(box.isMouseOver(16, 13));
        box.startDrag(8, 10);
        // startDrag at (8, 10) grabs the box 1 pixel in from its corner at (7, 9); the drag far
        // past the 100x60 screen is clamped to 100 - 10 = 90 and 60 - 5 = 55.
        box.drag(500, 500, 100, 60);
        assertEquals(90, box.getX());
        assertEquals(55, box.getY());
        // The mouse at (30, 23) less the grab offset (1, 1) puts the box at (29, 22), which the
        // 5-pixel grid snaps to the nearest point, (30, 20).
        box.drag(30, 23, 100, 60);
        box.endDrag(new SnapGrid(5));
        assertEquals(30, box.getX());
        assertEquals(20, box.getY());
    }
}
