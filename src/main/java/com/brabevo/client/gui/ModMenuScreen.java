/*
 * Builds an options list with one row per HUD element (a name label, an ON/OFF visibility toggle
 * and a settings button), followed by a row with two global scale sliders and fixed buttons along
 * the bottom. method_25426 rebuilds all widgets at position 0,0 and then lets
 * updateWidgetPositions lay them out. Scrolling changes scrollOffset, clamps it with getMaxScroll
 * and lays the widgets out again, hiding any row not fully inside the list area. Rendering draws
 * the widgets, the title and a proportional scrollbar, and closing returns to parent.
 */
package com.brabevo.client.gui;

import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.ui.ScaleSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * HUD options screen for ModMenu integration with scroll support.
 * Each HUD element row has:
 *   - A "name" label
 *   - ON/OFF toggle
 *   - "Configure..." button to open ElementSettingsScreen for nested settings
 * Plus two separate global scale sliders: "Global HUD" and "UI Scale".
 * Supports mouse wheel scrolling.
 */
public class ModMenuScreen extends class_437 {

    private final class_437 parent;
    /**
     * Stays between -getMaxScroll() and 0 after each scroll and is added to the list top at 40. It
     * is not reset when the widgets are rebuilt, so a rebuild keeps the current scroll position.
     */
    private int scrollOffset = 0;

    /**
     * Groups an element with its three buttons so that updateWidgetPositions can move and hide
     * them together; the buttons are assigned after construction.
     */
    private static class HudRow {
        final HudElement element;
        final String displayName;
        class_4185 nameBtn;
        class_4185 toggleBtn;
        class_4185 configBtn;
        HudRow(HudElement element, String displayName) {
            this.element = element;
            this.displayName = displayName;
        }
    }

    private final List<HudRow> hudRows = new ArrayList<>();
    private class_357 globalHudScaleSlider;
    private class_357 globalUiScaleSlider;

    public ModMenuScreen() {
        this(null);
    }

    public ModMenuScreen(class_437 parent) {
        super(class_2561.method_43470("BrabeVo Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Clearing first keeps repeated widget builds from piling up duplicate rows.
        hudRows.clear();
        int xCenter = field_22789 / 2;

        for (HudElement element : HudManager.getInstance().getElements()) {
            String name = getDisplayName(element.getId());
            HudRow row = new HudRow(element, name);

            // Name label: an inactive button
            row.nameBtn = class_4185.method_46430(class_2561.method_43470(name), btn -> {})
                    .method_46434(0, 0, 160, 20).method_46431();
            row.nameBtn.field_22763 = false;

            row.toggleBtn = class_4185.method_46430(
                    class_2561.method_43470(element.isVisible() ? "ON" : "OFF"),
                    btn -> {
                        // Flips the element's visibility, persists it immediately and relabels the
                        // button from the new state.
                        element.setVisible(!element.isVisible());
                        element.saveToConfig();
                        btn.method_25355(class_2561.method_43470(element.isVisible() ? "ON" : "OFF"));
                    }
            ).method_46434(0, 0, 50, 20).method_46431();

            // The cast runs when the button is clicked, so this button requires the element to be
            // a DraggableElement.
            row.configBtn = class_4185.method_46430(class_2561.method_43470("Configure..."),
                    btn -> field_22787.method_1507(new ElementSettingsScreen(this, (DraggableElement) element))
            ).method_46434(0, 0, 90, 20).method_46431();

            // Rows are added at 0,0; their real positions come from updateWidgetPositions.
            method_37063(row.nameBtn);
            method_37063(row.toggleBtn);
            method_37063(row.configBtn);

            hudRows.add(row);
        }

        // Global HUD scale slider
        globalHudScaleSlider = new class_357(0, 0, 145, 20,
                class_2561.method_43470("Global HUD: " + String.format("%.2f", ScaleSystem.getInstance().getHudScale())),
                (ScaleSystem.getInstance().getHudScale() - 0.6) / 1.6) {
            @Override
            protected void method_25346() {
                // The label reads back from ScaleSystem, so it shows the value that was actually
                // stored.
                method_25355(class_2561.method_43470("Global HUD: " + String.format("%.2f", ScaleSystem.getInstance().getHudScale())));
            }
            @Override
            protected void method_25344() {
                ScaleSystem.getInstance().setHudScale((float)(0.6 + this.field_22753 * 1.6));
            }
        };
        globalUiScaleSlider = new class_357(0, 0, 145, 20,
                class_2561.method_43470("UI Scale: " + String.format("%.2f", ScaleSystem.getInstance().getUiScale())),
                (ScaleSystem.getInstance().getUiScale() - 0.6) / 1.6) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("UI Scale: " + String.format("%.2f", ScaleSystem.getInstance().getUiScale())));
            }
            @Override
            protected void method_25344() {
                ScaleSystem.getInstance().setUiScale((float)(0.6 + this.field_22753 * 1.6));
            }
        };
        method_37063(globalHudScaleSlider);
        method_37063(globalUiScaleSlider);

        // The bottom buttons sit at a fixed height and are not affected by scrolling.
        int bottomY = field_22790 - 28;
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2725 Edit HUD Layout (Drag)"),
                btn -> field_22787.method_1507(new HudEditorScreen(this))
        ).method_46434(xCenter - 155, bottomY, 150, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                btn -> method_25419()
        ).method_46434(xCenter + 5, bottomY, 150, 20).method_46431());

        // Must come after both sliders exist, because the layout positions them as well.
        updateWidgetPositions();
    }

    /**
     * Stacks rows 24 pixels apart starting at 40 plus scrollOffset. A widget is shown only if its
     * whole 20-pixel height fits between 40 and the screen height minus 35. With a height of 240,
     * a row at y=190 ends at 210, past 205, and is hidden.
     */
    private void updateWidgetPositions() {
        int xCenter = field_22789 / 2;
        int listTop = 40;
        int y = listTop + scrollOffset;

        for (HudRow row : hudRows) {
            row.nameBtn.method_46421(xCenter - 155);
            row.nameBtn.method_46419(y);
            row.toggleBtn.method_46421(xCenter + 10);
            row.toggleBtn.method_46419(y);
            row.configBtn.method_46421(xCenter + 65);
            row.configBtn.method_46419(y);

            boolean inBounds = y >= listTop && y + 20 <= field_22790 - 35;
            row.nameBtn.field_22764 = inBounds;
            row.toggleBtn.field_22764 = inBounds;
            row.configBtn.field_22764 = inBounds;

            // The 24-pixel pitch (a 20-pixel button plus a 4-pixel gap) must match the row height
            // used in getMaxScroll and in the scrollbar.
            y += 24;
        }

        // Global sliders
        globalHudScaleSlider.method_46421(xCenter - 155);
        globalHudScaleSlider.method_46419(y);
        globalUiScaleSlider.method_46421(xCenter + 10);
        globalUiScaleSlider.method_46419(y);
        // The slider row follows the last element row and uses the same visibility rule.
        boolean slidersInBounds = y >= listTop && y + 20 <= field_22790 - 35;
        globalHudScaleSlider.field_22764 = slidersInBounds;
        globalUiScaleSlider.field_22764 = slidersInBounds;
    }

    /**
     * Removes every "_hud", splits on underscores, capitalises each non-empty part and appends "
     * HUD". For example, fps_counter_hud becomes "Fps Counter HUD".
     */
    private static String getDisplayName(String id) {
        String[] parts = id.replace("_hud", "").split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.length() > 0) {
                sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(" ");
            }
        }
        return sb.toString().trim() + " HUD";
    }

    /**
     * Content height beyond the viewport, never negative. With a height of 240 and 8 rows, the
     * viewport is 165 and the content is 216, giving 51.
     */
    private int getMaxScroll() {
        int listTop = 40;
        int listBottom = field_22790 - 35;
        int viewportH = listBottom - listTop;
        int totalH = hudRows.size() * 24 + 24; // +24 for global slider row
        return Math.max(0, totalH - viewportH);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each unit of verticalAmount moves the list 16 pixels; positive values push the offset
        // toward 0, which is the top.
        scrollOffset += (int)(verticalAmount * 16);
        int max = getMaxScroll();
        if (scrollOffset > 0) scrollOffset = 0;
        if (scrollOffset < -max) scrollOffset = -max;
        updateWidgetPositions();
        return true;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The background and the widgets first: in 1.21 the screen's render draws the background.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Title
        RenderUtil.drawText(ctx, field_22793, field_22785.getString(),
                field_22789 / 2 - field_22793.method_27525(field_22785) / 2, 12, 0xFFFFFFFF, true);

        int listTop = 40;
        int listBottom = field_22790 - 35;
        int xCenter = field_22789 / 2;

        // Scroll indicator
        int max = getMaxScroll();
        if (max > 0) {
            int scrollbarX = xCenter + 160;
            int viewportH = listBottom - listTop;
            int totalH = hudRows.size() * 24 + 24;
            // The thumb's share of the track equals the viewport's share of the content. With
            // viewport 165, content 216 and offset -51, barH is 126 and barY is 40+39=79, so the
            // thumb ends exactly at 205.
            int barH = (int)((double) viewportH / totalH * viewportH);
            int barY = listTop + (int)((double)(-scrollOffset) / max * (viewportH - barH));
            ctx.method_25294(scrollbarX, listTop, scrollbarX + 4, listBottom, 0x44FFFFFF);
            ctx.method_25294(scrollbarX, barY, scrollbarX + 4, barY + barH, 0xFF888888);
        }
    }

    @Override
    public void method_25419() {
        // Returns to parent, which is null if the no-argument constructor was used; the base close
        // runs only when field_22787 is null.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        } else {
            super.method_25419();
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
