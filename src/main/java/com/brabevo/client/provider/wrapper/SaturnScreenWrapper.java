/*
 * Adapts a SaturnScreen to the game's screen class. The constructor gives the Saturn screen a
 * ScreenProvider that closes this wrapper and reports its size divided by the UI scale. The
 * overrides pass input and lifecycle calls on, with coordinates divided by that same scale. The
 * scale is read again on every call, so a new uiScale applies from the next frame or event without
 * reopening the screen.
 */
package com.brabevo.client.provider.wrapper;

import com.brabevo.client.provider.MinecraftRenderScopeImpl;
import com.brabevo.client.ui.ScaleSystem;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.fenbetia.ui.SaturnScreen;

/**
 * Shows a SaturnScreen as a game screen. The UI scale of ScaleSystem applies to its drawing and
 * to the mouse alike: the Saturn screen sees a screen 1/scale as large.
 */
public class SaturnScreenWrapper extends class_437 {
    private final SaturnScreen screen;
    /**
     * Set in init, so the elapsed time passed to render starts again from zero each time init
     * runs.
     */
    private long openedAt;

    public SaturnScreenWrapper(SaturnScreen screen) {
        super(class_2561.method_43470(screen.title));
        this.screen = screen;
        screen.provider = new SaturnScreen.ScreenProvider() {
            @Override
            public void close() {
                SaturnScreenWrapper.this.method_25419();
            }

            @Override
            public int getWidth() {
                // The integer cast truncates: a 427-wide screen at UI scale 1.5 reports 284.
                return (int) (field_22789 / uiScale());
            }

            @Override
            public int getHeight() {
                return (int) (field_22790 / uiScale());
            }
        };
    }

    private static float uiScale() {
        return ScaleSystem.getInstance().getUiScale();
    }

    @Override
    protected void method_25426() {
        screen.init();
        openedAt = System.currentTimeMillis();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Blur is drawn only when the Saturn screen asks for it, and before the scaled content.
        if (screen.backgroundBlur > 0) method_57734(delta);
        float s = uiScale();
        context.method_51448().method_22903();
        context.method_51448().method_22905(s, s, 1f);
        // The mouse is divided by the same scale as the drawing: x 300 at scale 2 becomes 150 in
        // Saturn coordinates.
        screen.render(new MinecraftRenderScopeImpl(context), (int) (mouseX / s), (int) (mouseY / s), delta,
                System.currentTimeMillis() - openedAt);
        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return screen.mouseClicked(mouseX / uiScale(), mouseY / uiScale(), button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        float s = uiScale();
        // The drag deltas are scaled as well, so content dragged by the Saturn screen moves the
        // same on-screen distance as the mouse.
        return screen.mouseDragged(mouseX / s, mouseY / s, button, deltaX / s, deltaY / s);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return screen.mouseReleased(mouseX / uiScale(), mouseY / uiScale(), button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only the vertical scroll amount is passed on; the horizontal amount is dropped.
        return screen.mouseScrolled(mouseX / uiScale(), mouseY / uiScale(), verticalAmount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Falls back to the game's own key handling, such as Escape closing the screen, when the
        // Saturn screen does not use the key.
        return screen.keyPressed(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Returns the Saturn screen's answer alone, with no fallback to the game's handling.
        return screen.charTyped(chr);
    }

    // The game calls this whenever the screen goes away: closed or replaced.
    @Override
    public void method_25432() {
        screen.onClose();
    }

    @Override
    public boolean method_25421() {
        return screen.shouldPause();
    }
}
