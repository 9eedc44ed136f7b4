/*
 * Embeds a TitleMenu SaturnScreen inside a class_442 subclass. The constructor gives the menu a
 * provider that routes close, width and height back to this screen. method_25426 initialises the
 * menu and records when it opened. Each method_25394 call draws the parent, then a translucent
 * full-screen fill, then the menu with the milliseconds since opening. Clicks go only to the menu.
 */
package com.brabevo.client.gui;

import com.brabevo.client.provider.MinecraftRenderScopeImpl;

import java.time.Duration;
import java.time.Instant;

import net.minecraft.class_332;
import net.minecraft.class_442;

import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.screens.TitleMenu;

public class BrabeVoTitleScreen extends class_442 {
    private final SaturnScreen menu = new TitleMenu();
    private Instant openedAt;

    public BrabeVoTitleScreen() {
        super(false);

        menu.provider = new SaturnScreen.ScreenProvider() {
            @Override
            public void close() {
                BrabeVoTitleScreen.this.method_25419();
            }

            @Override
            public int getWidth() {
                return BrabeVoTitleScreen.this.field_22789;
            }

            @Override
            public int getHeight() {
                return BrabeVoTitleScreen.this.field_22790;
            }
        };
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_37067();
        menu.init();
        // openedAt starts null and is read by every render, so method_25426 must run before the
        // first method_25394 or Duration.between throws.
        openedAt = Instant.now();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Drawn after super so the fill covers the parent's output, and before the menu so the
        // menu stays on top.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0100E0B);

        long elapsed = Duration.between(openedAt, Instant.now()).toMillis();
        menu.render(
                new MinecraftRenderScopeImpl(graphics),
                mouseX, mouseY, delta,
                elapsed
        );
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        menu.mouseClicked(mouseX, mouseY, button);
        // Reports the click as handled whether or not the menu used it, so the parent's click
        // handling is never reached.
        return true;
    }

    public boolean method_25421() {
        return false;
    }
}
