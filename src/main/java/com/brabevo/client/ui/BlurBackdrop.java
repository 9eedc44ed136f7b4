/*
 * Draws a translucent full-screen tint whose strength eases between off and on, optionally leaving
 * given rectangles uncovered. update steers an AnimationUtil.Animation toward 1 or 0 and advances
 * it by delta. render only reads that value, so without update calls the tint never changes.
 */
package com.brabevo.client.ui;

import com.brabevo.client.render.AnimationUtil;

import net.minecraft.class_332;

public final class BlurBackdrop {
    private final AnimationUtil.Animation intensity = new AnimationUtil.Animation(0f, 8f);

    public void update(boolean active, float delta) {
        intensity.setTarget(active ? 1f : 0f);
        intensity.update(delta);
    }

    public void render(class_332 ctx, int screenW, int screenH, UiRect... excludeAreas) {
        float progress = intensity.getValue();
        // Below 0.01 nothing is drawn, so a fading backdrop stops just before its value reaches
        // zero.
        if (progress <= 0.01f) {
            return;
        }
        int color = UiTheme.computeBlurColor(progress);
        if (excludeAreas == null || excludeAreas.length == 0) {
            ctx.method_25294(0, 0, screenW, screenH, color);
            return;
        }
        // Each area gets four bands: full width above it, full width below it, and left and right
        // of it between those rows. Example: an area at x 10, y 20, 100 by 50 on an 800 by 600
        // screen gives rows 0–20 and 70–600, plus columns 0–10 and 110–800 over rows 20–70.
        for (UiRect area : excludeAreas) {
            if (area == null) {
                continue;
            }
            int ex1 = area.x;
            int ex2 = area.x + area.width;
            int ey1 = area.y;
            int ey2 = area.y + area.height;
            ctx.method_25294(0, 0, screenW, ey1, color);
            ctx.method_25294(0, ey2, screenW, screenH, color);
            ctx.method_25294(0, ey1, ex1, ey2, color);
            ctx.method_25294(ex2, ey1, screenW, ey2, color);
        }
    }
}
