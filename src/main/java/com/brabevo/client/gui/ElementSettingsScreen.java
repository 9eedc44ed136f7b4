/*
 * Builds a settings page for one draggable HUD element, with toggle buttons, a back button and two
 * sets of RGBA sliders, one set for the background color and one for the text color. Each control
 * writes its change straight into the element and then calls saveToConfig, so edits persist as
 * they happen. Armor elements get three extra toggles, and the slider blocks move down to make
 * room for them. The layout step stores label and preview positions in fields that the draw step
 * reads later, so layout must run before anything is drawn.
 */
package com.brabevo.client.gui;

import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.hud.ArmorHudElement;

import java.util.function.DoubleConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ElementSettingsScreen extends class_437 {
    private final class_437 parent;
    private final DraggableElement element;
    /**
     * Set by the layout method and read by the draw method; until layout runs they stay 0.
     */
    private int bgLabelY, textLabelY, previewX;

    public ElementSettingsScreen(class_437 parent, DraggableElement element) {
        super(class_2561.method_43470("Settings: " + element.getId()));
        this.parent = parent;
        this.element = element;
    }

    @Override
    protected void method_25426() {
        // Rows are 24 px apart starting at y=40, and each control is 200 px wide and centered.
        int centerX = this.field_22789 / 2;
        int startY = 40;
        int spacing = 24;

        // 1. Back Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> this.field_22787.method_1507(parent))
                .method_46434(centerX - 100, this.field_22790 - 30, 200, 20).method_46431());

        // 2. Background Toggle (All elements)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Background: " + (element.hasBackground() ? "ON" : "OFF")), b -> {
            // The value is flipped before the button is relabeled, so the label shows the new
            // state.
            element.setShowBackground(!element.hasBackground());
            b.method_25355(class_2561.method_43470("Show Background: " + (element.hasBackground() ? "ON" : "OFF")));
            saveElementSettings();
        }).method_46434(centerX - 100, startY, 200, 20).method_46431());

        // Specific logic for Armor
        if (element instanceof ArmorHudElement armor) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Orientation: " + armor.getOrientation().name()), b -> {
                // Only VERTICAL maps to HORIZONTAL; any other orientation becomes VERTICAL.
                armor.setOrientation(armor.getOrientation() == HudElement.Orientation.VERTICAL ? HudElement.Orientation.HORIZONTAL : HudElement.Orientation.VERTICAL);
                b.method_25355(class_2561.method_43470("Orientation: " + armor.getOrientation().name()));
                saveElementSettings();
            }).method_46434(centerX - 100, startY + spacing, 200, 20).method_46431());
            
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Durability Numbers: " + (armor.isShowDurabilityNumber() ? "ON" : "OFF")), b -> {
                armor.setShowDurabilityNumber(!armor.isShowDurabilityNumber());
                b.method_25355(class_2561.method_43470("Durability Numbers: " + (armor.isShowDurabilityNumber() ? "ON" : "OFF")));
                saveElementSettings();
            }).method_46434(centerX - 100, startY + spacing * 2, 200, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Durability Percent: " + (armor.isShowDurabilityPercent() ? "ON" : "OFF")), b -> {
                armor.setShowDurabilityPercent(!armor.isShowDurabilityPercent());
                b.method_25355(class_2561.method_43470("Durability Percent: " + (armor.isShowDurabilityPercent() ? "ON" : "OFF")));
                saveElementSettings();
            }).method_46434(centerX - 100, startY + spacing * 3, 200, 20).method_46431());
            // The armor toggles use rows 64, 88 and 112, so startY moves to 112 and the color
            // blocks start below them.
            startY += spacing * 3;
        }

        // 3. Background Color Sliders
        startY += spacing + 10;
        // The label sits 12 px above the first slider row. For example, without armor startY is 74
        // and the label is at 62; with armor startY is 146 and the label is at 134.
        bgLabelY = startY - 12;
        // The sliders span centerX-100 to centerX+100, so the 18 px preview swatch sits 8 px to
        // their right.
        previewX = centerX + 108;
        addRGBAColorSliders(centerX - 100, startY, true);
        
        // 4. Text Color Sliders
        startY += (spacing * 2) + 10;
        textLabelY = startY - 12;
        addRGBAColorSliders(centerX - 100, startY, false);
    }

    /**
     * Lays out a 2×2 grid of 95 px sliders, R and G on top and B and A 22 px below, each starting
     * at the current value of its channel.
     */
    private void addRGBAColorSliders(int x, int y, boolean isBackground) {
        int color = isBackground ? getBgColor() : getTextColor();
        
        // The color is read as 0xAARRGGBB.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int a = (color >> 24) & 0xFF;
        
        // The slider range 0..1 maps to 0..255, and -1 marks the channels this slider leaves
        // alone.
        this.method_37063(new ColorSlider(x, y, 95, 20, class_2561.method_43470("R"), r / 255.0, val -> updateColor(isBackground, (int)(val * 255), -1, -1, -1)));
        this.method_37063(new ColorSlider(x + 105, y, 95, 20, class_2561.method_43470("G"), g / 255.0, val -> updateColor(isBackground, -1, (int)(val * 255), -1, -1)));
        this.method_37063(new ColorSlider(x, y + 22, 95, 20, class_2561.method_43470("B"), b / 255.0, val -> updateColor(isBackground, -1, -1, (int)(val * 255), -1)));
        this.method_37063(new ColorSlider(x + 105, y + 22, 95, 20, class_2561.method_43470("A"), a / 255.0, val -> updateColor(isBackground, -1, -1, -1, (int)(val * 255))));
    }

    private int getBgColor() {
        return element.getBgColor();
    }

    private int getTextColor() {
        return element.getTextColor();
    }

    /**
     * Any channel passed as -1 keeps its current value, so each slider changes only its own byte.
     */
    private void updateColor(boolean isBackground, int r, int g, int b, int a) {
        int current = isBackground ? getBgColor() : getTextColor();
        int cr = (r == -1) ? (current >> 16) & 0xFF : r;
        int cg = (g == -1) ? (current >> 8) & 0xFF : g;
        int cb = (b == -1) ? current & 0xFF : b;
        int ca = (a == -1) ? (current >> 24) & 0xFF : a;
        
        // For example, with current 0x80FF0000 and G dragged to 0.5, (int)127.5 gives 127 and next
        // becomes 0x80FF7F00.
        int next = (ca << 24) | (cr << 16) | (cg << 8) | cb;
        if (isBackground) element.setBgColor(next); else element.setTextColor(next);
        saveElementSettings();
    }

    private void saveElementSettings() {
        element.saveToConfig();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws a translucent black overlay over the whole screen.
        renderBackground(context);
        // The widgets before the labels: in 1.21 the screen's render also draws the background.
        super.method_25394(context, mouseX, mouseY, delta);
        // Draws the title string at the top center, y=20.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        // Both labels use the y values that the layout step stored.
        context.method_51439(this.field_22793, class_2561.method_43470("Background Color (RGBA)"), this.field_22789 / 2 - 100, bgLabelY, 0xFF88E0FF, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Text Color (RGBA)"), this.field_22789 / 2 - 100, textLabelY, 0xFFFFD27A, false);
        
        // Each swatch is filled with the live color, so slider changes show at once.
        context.method_25294(previewX, bgLabelY, previewX + 18, bgLabelY + 18, getBgColor());
        context.method_25294(previewX, textLabelY, previewX + 18, textLabelY + 18, getTextColor());
    }

    @Override
    public void method_25419() {
        // Saves once more before passing control to the superclass.
        saveElementSettings();
        super.method_25419();
    }

    public void renderBackground(class_332 context) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xBB000000);
    }

    /**
     * A slider whose value is shown on a 0..255 scale and is passed to a callback.
     */
    private static class ColorSlider extends class_357 {
        private final DoubleConsumer updateAction;
        private final class_2561 prefix;
        public ColorSlider(int x, int y, int w, int h, class_2561 prefix, double val, DoubleConsumer action) {
            // The slider starts with empty text, and its label is filled in right below.
            super(x, y, w, h, class_2561.method_43473(), val);
            this.prefix = prefix; this.updateAction = action;
            // Sets the first label, for example "R: 255" for a value of 1.0.
            this.method_25346();
        }
        /**
         * The value is scaled to 0..255 and truncated toward zero.
         */
        @Override protected void method_25346() { this.method_25355(class_2561.method_43470(prefix.getString() + ": " + (int)(this.field_22753 * 255))); }
        /**
         * Passes the raw 0..1 value to the callback, which does the scaling itself.
         */
        @Override protected void method_25344() { updateAction.accept(this.field_22753); }
    }
}
