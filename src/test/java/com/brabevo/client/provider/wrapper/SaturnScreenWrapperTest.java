/*
 * Checks that SaturnScreenWrapper applies uiScale to a Saturn screen's size, mouse positions and
 * drawing, and that a rounded rectangle keeps its alpha when the default locale writes decimals
 * with a comma.
 */
package com.brabevo.client.provider.wrapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabevo.client.config.HudConfig;
import com.brabevo.client.provider.MinecraftRenderScopeImpl;
import com.brabevo.client.provider.ProvidersInitializer;
import com.brabevo.client.ui.ScaleSystem;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;

import org.fenbetia.ui.SaturnScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaturnScreenWrapperTest {
    @Test
    void uiScaleAppliesToSizeMouseAndDrawing() {
        HudConfig cfg = new HudConfig();
        cfg.uiScale = 2f;
        ScaleSystem.getInstance().init(cfg);
        double[] click = new double[2];
        SaturnScreen screen = new SaturnScreen("test") {
            @Override
            public void ui() {
                // An opaque background lets the window's far corner pixel be checked for plain
                // black.
                backgroundOpacity = 1f;
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                click[0] = mouseX;
                click[1] = mouseY;
                return true;
            }
        };
        SaturnScreenWrapper wrapper = new SaturnScreenWrapper(screen);
        wrapper.field_22789 = 400;
        wrapper.field_22790 = 200;
        // With uiScale 2, a 400x200 window gives the screen 200x100 of its own units, and a click
        // at window (100, 60) reaches it as (50, 30).
        wrapper.method_25426();
        assertEquals(200, screen.width);
        assertEquals(100, screen.height);

        wrapper.method_25402(100, 60, 0);
        assertArrayEquals(new double[] {50, 30}, click);

        // The screen's background, 200x100 in its own units, covers the whole 400x200 window.
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
        wrapper.method_25394(new class_332(null, image), 0, 0, 0f);
        assertEquals(0xFF000000, image.getRGB(399, 199));
    }

    @Test
    void roundedRectanglesKeepTheirOpacityWhereTheDecimalSeparatorIsAComma(@TempDir Path dir) {
        Locale locale = Locale.getDefault();
        // German formatting writes 0.5 as "0,5"; the previous default is put back in finally so
        // later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            class_310 client = new class_310(dir.toFile(), new class_320("Tester", UUID.randomUUID(), "token"));
            ProvidersInitializer.init();
            BufferedImage image = new BufferedImage(30, 14, BufferedImage.TYPE_INT_ARGB);
            new MinecraftRenderScopeImpl(new class_332(client, image)).drawRoundedRectangle(0, 0, 30, 14, 4, 0x80FF0000);
            // Alpha 0x80 is about half; the rectangle's centre must keep it to within 2 either
            // way.
            assertEquals(0x80, image.getRGB(15, 7) >>> 24, 2);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
