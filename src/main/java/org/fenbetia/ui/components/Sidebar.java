/*
 * Draws a column of four 40-pixel square entries with 8-pixel gaps and turns a click's y into the
 * entry under it. The first three entries switch the client to a new screen. The last one runs the
 * close callback. The index passed as selected keeps the accent colours, and any other entry is
 * highlighted only while the mouse is over it.
 */
package org.fenbetia.ui.components;

import com.brabevo.client.gui.ProfileManagerScreen;
import com.brabevo.client.gui.ScreenshotManagerScreen;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.screens.ModsScreen;

/**
 * The column beside a Saturn panel: one entry per Saturn screen (0 mods, 1 profiles,
 * 2 screenshots) with the selected one highlighted, then a close entry.
 */
public class Sidebar extends Element {
    private static final String[] LABELS = {"MODS", "PROFILES", "SHOTS", "CLOSE"};
    private static final int SIZE = 40;
    private static final int GAP = 8;

    private final int selected;
    private final Runnable close;

    public Sidebar(int selected, Runnable close) {
        this.selected = selected;
        this.close = close;
        // The height drops the trailing gap: 4 × (40 + 8) − 8 = 184 pixels.
        dimensions(SIZE, LABELS.length * (SIZE + GAP) - GAP);
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        for (int i = 0; i < LABELS.length; i++) {
            int y = i * (SIZE + GAP);
            // ctx.isHovering() gates the test and the y band picks the entry, so a mouse over a
            // gap highlights none.
            boolean hovering = ctx.isHovering() && ctx.mouseY >= y && ctx.mouseY < y + SIZE;
            // Selected is checked before hover, so the current screen's entry keeps the accent
            // even under the mouse.
            int bg = i == selected ? Theme.ACCENT.value : hovering ? Theme.PRIMARY.value : Theme.BACKGROUND.value;
            // Labels shrink to fit the 40-pixel column.
            float scale = Math.min(0.4f, (SIZE - 6f) / Fonts.getWidth(LABELS[i], Theme.FONT.value));
            scope.drawRoundedRectangle(0, y, SIZE, SIZE, 12, bg);
            scope.drawText(scale, LABELS[i], Fonts.centerScaledX(SIZE, LABELS[i], Theme.FONT.value, scale),
                    y + Fonts.centerScaledY(SIZE, scale), Theme.FONT.value,
                    i == selected ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value);
        }
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // A click in a gap does nothing: at mouseY 45, 45 % 48 = 45, which is 40 or more.
        // Otherwise the quotient picks the entry, so mouseY 100 gives 100 / 48 = 2, the
        // screenshots screen.
        if (mouseY % (SIZE + GAP) >= SIZE) return;
        switch (mouseY / (SIZE + GAP)) {
            case 0 -> Providers.saturn.getClient().setScreen(new ModsScreen());
            case 1 -> Providers.saturn.getClient().setScreen(new ProfileManagerScreen());
            case 2 -> Providers.saturn.getClient().setScreen(new ScreenshotManagerScreen());
            // Index 3, the CLOSE label, runs the callback given to the constructor.
            default -> close.run();
        }
    }
}
