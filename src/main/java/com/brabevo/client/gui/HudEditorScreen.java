/*
 * Shows a live preview of the HUD in which elements can be rearranged. Each frame draws the
 * backdrop and grid, renders every element from HudManager with visibility forced on, and labels
 * each one ON or OFF. Rendering also recomputes hoverTarget, which the mouse handlers then read. A
 * press on the settings icon opens ElementSettingsScreen; a press elsewhere makes the first
 * element under the cursor dragTarget until release, when it is snapped with the grid and saved.
 * Scrolling rescales the target and starts a fading overlay, and closing saves every draggable
 * element before switching back to parent.
 */
package com.brabevo.client.gui;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.framework.SnapGrid;
import com.brabevo.client.render.RenderUtil;
import com.brabevo.client.ui.BlurBackdrop;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Interactive HUD editor: drag elements to reposition, scroll to scale.
 * Dropped elements snap to the grid.
 */
public class HudEditorScreen extends class_437 {

    /**
     * Screen handed to method_1507 on close; it is null when the no-argument constructor is used.
     */
    private final class_437 parent;
    /**
     * Built once from the configured gridSize, so the grid keeps the size it had when the editor
     * was opened.
     */
    private final SnapGrid grid;
    /**
     * Set on a button-0 press over an element and cleared on release. While it is set, it takes
     * priority over hoverTarget for the highlight, the settings-icon hit test and scroll scaling.
     */
    private DraggableElement dragTarget = null;
    /**
     * Reset and recomputed on every render pass, so the mouse handlers act on the element found in
     * the last drawn frame.
     */
    private DraggableElement hoverTarget = null;

    private static final int HIGHLIGHT_COLOR = 0x6000AAFF;
    private static final int OUTLINE_COLOR = 0xFF00AAFF;
    private final BlurBackdrop blurBackdrop = new BlurBackdrop();
    /**
     * Counts render frames, not game ticks. Scrolling sets it to 25 and each render that draws the
     * overlay takes one off.
     */
    private int scaleIndicatorTicks = 0;
    private DraggableElement scaleIndicatorTarget = null;

    public HudEditorScreen() {
        this(null);
    }

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
        this.grid = new SnapGrid(ConfigManager.getConfig().gridSize);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // No default darkening; the backdrop is drawn in method_25394
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Soft flat backdrop instead of the default darkening
        RenderUtil.drawGradientRect(ctx, 0, 0, field_22789, field_22790,
            0xFF020513, 0xFF070D1D);
        // The backdrop is updated every frame with delta before it is drawn, so any animation it
        // has advances at frame rate.
        blurBackdrop.update(true, delta);
        blurBackdrop.render(ctx, field_22789, field_22790);
        ctx.method_25294(0, 0, field_22789, field_22790, 0x11000000);

        // Grid overlay
        grid.renderGrid(ctx, field_22789, field_22790);

        // Find hover target
        hoverTarget = null;
        // When elements overlap, the one later in the list wins, because each match overwrites
        // hoverTarget.
        for (HudElement element : HudManager.getInstance().getElements()) {
            if (element instanceof DraggableElement de) {
                // Dimensions are refreshed before the hit test so that isMouseOver uses the
                // element's current size.
                de.updateDimensions();
                if (de.isMouseOver(mouseX, mouseY)) {
                    hoverTarget = de;
                }
            }
        }

        // Render each element in preview mode so it's visible even if disabled
        for (HudElement element : HudManager.getInstance().getElements()) {
            // Visibility is forced on only for this render call and then restored, so the preview
            // never changes the element's saved state. Elements that are not draggable are drawn
            // too, but they never become hover or drag targets.
            boolean wasVisible = element.isVisible();
            element.setVisible(true);
            element.render(ctx, delta);
            element.setVisible(wasVisible);

            int ex = element.getX();
            int ey = element.getY();
            int ew = element.getScaledWidth();
            int eh = element.getScaledHeight();

            // Background fill for all elements
            int boxColor = wasVisible ? 0x6600FF00 : 0x66FF0000;
            int outlineColor = wasVisible ? 0xAA00FF00 : 0xAAFF0000;
            ctx.method_25294(ex, ey, ex + ew, ey + eh, boxColor);
            RenderUtil.drawOutline(ctx, ex, ey, ew, eh, outlineColor);

            // Draw status label
            if (!wasVisible) {
                String tag = "OFF";
                int tagW = field_22793.method_1727(tag);
                // Centres the tag and assumes text is 8 pixels tall. For ew=60, tagW=12, eh=20,
                // the text starts at ex+24, ey+6 and its box spans ex+22..ex+38 by ey+5..ey+15.
                ctx.method_25294(ex + (ew - tagW) / 2 - 2, ey + (eh - 8) / 2 - 1,
                        ex + (ew + tagW) / 2 + 2, ey + (eh + 8) / 2 + 1,
                        0xEE000000);
                RenderUtil.drawText(ctx, field_22793, tag,
                        ex + (ew - tagW) / 2, ey + (eh - 8) / 2,
                        0xFFFF3333, false);
            } else {
                String tag = "ON";
                int tagW = field_22793.method_1727(tag);
                ctx.method_25294(ex + (ew - tagW) / 2 - 2, ey + (eh - 8) / 2 - 1,
                        ex + (ew + tagW) / 2 + 2, ey + (eh + 8) / 2 + 1,
                        0xEE000000);
                RenderUtil.drawText(ctx, field_22793, tag,
                        ex + (ew - tagW) / 2, ey + (eh - 8) / 2,
                        0xFF00FF00, false);
            }
        }

        // Highlight drag/hover target
        DraggableElement highlighted = dragTarget != null ? dragTarget : hoverTarget;
        if (highlighted != null) {
            int ex = highlighted.getX();
            int ey = highlighted.getY();
            int ew = highlighted.getScaledWidth();
            int eh = highlighted.getScaledHeight();
            boolean active = highlighted.isVisible();

            // Hidden elements get a red highlight instead of the blue constants.
            int highlightColor = active ? HIGHLIGHT_COLOR : 0x60FF3333;
            int outlineCol = active ? OUTLINE_COLOR : 0xFFFF3333;

            ctx.method_25294(ex, ey, ex + ew, ey + eh, highlightColor);
            RenderUtil.drawOutline(ctx, ex, ey, ew, eh, outlineCol);

            // Settings icon
            renderSettingsIcon(ctx, highlighted, mouseX, mouseY);
            // Scale display
            renderScaleLabel(ctx, highlighted);
        }

        // Tooltip
        if (hoverTarget != null) {
            String tooltip = "\u2725 Click & Drag to move | Scroll to resize";
            int tw = field_22793.method_1727(tooltip);
            int tx = mouseX + 12;
            int ty = mouseY + 12;

            // Flips the tooltip to the left of the cursor if it would run past the right edge, and
            // above the cursor if it would run past the bottom.
            if (tx + tw + 8 > field_22789) tx = mouseX - tw - 12;
            if (ty + 16 > field_22790) ty = mouseY - 16;

            ctx.method_25294(tx - 3, ty - 2, tx + tw + 3, ty + 10, 0xEE0D1117);
            RenderUtil.drawOutline(ctx, tx - 3, ty - 2, tw + 6, 12,
                    hoverTarget.isVisible() ? OUTLINE_COLOR : 0xFFFF3333);
            RenderUtil.drawText(ctx, field_22793, tooltip, tx, ty, 0xFFFFFFFF, false);
        }

        // Scale indicator overlay during scroll
        if (scaleIndicatorTicks > 0 && scaleIndicatorTarget != null) {
            renderScaleOverlay(ctx, scaleIndicatorTarget);
            scaleIndicatorTicks--;
        }

        // Top info bar
        renderInfoBar(ctx, mouseX, mouseY);

        // Called last, so anything the base class draws lands on top of the editor layers.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Draws a 10×10 gear box 12 pixels in from the element's right edge and 2 from its top.
     * method_25402 repeats this geometry for its hit test, so both must change together. For
     * x=100, width=80 the icon spans 168..178.
     */
    private void renderSettingsIcon(class_332 ctx, DraggableElement element, int mouseX, int mouseY) {
        int iconX = element.getX() + element.getScaledWidth() - 12;
        int iconY = element.getY() + 2;
        boolean hovered = mouseX >= iconX && mouseX <= iconX + 10 &&
                         mouseY >= iconY && mouseY <= iconY + 10;
        int color = hovered ? 0xFFFFFFFF : 0xFFAAAAAA;

        ctx.method_25294(iconX - 1, iconY - 1, iconX + 11, iconY + 11, 0xAA000000);
        RenderUtil.drawText(ctx, field_22793, "\u2699", iconX + 1, iconY + 1, color, false);
    }

    /**
     * Right-aligns the scale just above the element. If that would start above y=0, the label
     * moves 2 pixels below the element, and a negative x is clamped to 2.
     */
    private void renderScaleLabel(class_332 ctx, DraggableElement element) {
        String scaleText = String.format("%.1fx", element.getScale());
        int textWidth = field_22793.method_1727(scaleText);
        int labelX = element.getX() + element.getScaledWidth() - textWidth - 2;
        int labelY = element.getY() - 12;
        if (labelY < 0) labelY = element.getY() + element.getScaledHeight() + 2;
        if (labelX < 0) labelX = 2;

        ctx.method_25294(labelX - 2, labelY - 1, labelX + textWidth + 2, labelY + 10, 0xCC000000);
        RenderUtil.drawText(ctx, field_22793, scaleText, labelX, labelY, 0xFF00FFAA, false);
    }

    /**
     * Centres a larger "Scale:" label 20 pixels above the element, or 4 below it when there is no
     * room above, with opacity taken from the remaining frame count.
     */
    private void renderScaleOverlay(class_332 ctx, DraggableElement element) {
        String scaleText = String.format("Scale: %.1fx", element.getScale());
        int textWidth = field_22793.method_1727(scaleText);

        int ox = element.getX() + (element.getScaledWidth() - textWidth) / 2;
        int oy = element.getY() - 20;
        if (oy < 0) oy = element.getY() + element.getScaledHeight() + 4;

        // Opacity stays fully opaque while the count is 22 or more (22×12=264 is capped at 255),
        // then fades linearly: a count of 5 gives alpha 60.
        int alpha = Math.min(255, scaleIndicatorTicks * 12);
        int bgColor = (alpha << 24) | 0x002200;
        int textColor = (alpha << 24) | 0x00FFAA;

        ctx.method_25294(ox - 4, oy - 2, ox + textWidth + 4, oy + 12, bgColor);
        RenderUtil.drawText(ctx, field_22793, scaleText, ox, oy, textColor, false);
    }

    /**
     * Centres a bar at y=10 that shows general help, or the hovered element's id, position and
     * scale. For example, an id of coords_hud is shown as COORDS.
     */
    private void renderInfoBar(class_332 ctx, int mouseX, int mouseY) {
        String info = "Drag to move | Scroll to resize | Click \u2699 for settings | ESC to close";
        if (hoverTarget != null) {
            info = String.format("Element: %s | Pos: %d, %d | Scale: %.1fx",
                    hoverTarget.getId().replace("_hud", "").toUpperCase(),
                    hoverTarget.getX(), hoverTarget.getY(),
                    hoverTarget.getScale());
        }

        int textW = field_22793.method_1727(info);
        int tx = (field_22789 - textW) / 2;
        int ty = 10;

        ctx.method_25294(tx - 6, ty - 4, tx + textW + 6, ty + 12, 0xCC000000);
        RenderUtil.drawText(ctx, field_22793, info, tx, ty, 0xFFFFFFFF, false);
    }

    /**
     * Only button 0 is handled here; other buttons, and presses that hit nothing, fall through to
     * the base class.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            DraggableElement target = dragTarget != null ? dragTarget : hoverTarget;
            if (target != null) {
                int iconX = target.getX() + target.getScaledWidth() - 12;
                int iconY = target.getY() + 2;
                if (mouseX >= iconX && mouseX <= iconX + 10 &&
                    mouseY >= iconY && mouseY <= iconY + 10) {
                    // Passes this screen as the parent so the settings screen can return to the
                    // editor.
                    field_22787.method_1507(new ElementSettingsScreen(this, target));
                    return true;
                }
            }

            // Takes the first element in list order under the cursor, and startDrag receives the
            // press point.
            for (HudElement element : HudManager.getInstance().getElements()) {
                if (element instanceof DraggableElement de) {
                    if (de.isMouseOver(mouseX, mouseY)) {
                        dragTarget = de;
                        de.startDrag(mouseX, mouseY);
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0 && dragTarget != null) {
            // The full screen extents are passed to drag on every move event.
            dragTarget.drag(mouseX, mouseY, field_22789, field_22790);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && dragTarget != null) {
            // Snapping happens through endDrag with the shared grid, and the result is saved
            // before the target is cleared.
            dragTarget.endDrag(grid);
            saveElement(dragTarget);
            dragTarget = null;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        DraggableElement target = dragTarget != null ? dragTarget : hoverTarget;
        if (target != null) {
            // Each unit of verticalAmount changes the scale by 0.1; for example, 1.0 plus one
            // notch up requests 1.1. The element is saved on every scroll event, not only when the
            // editor closes.
            float newScale = target.getScale() + (float) verticalAmount * 0.1f;
            target.setScale(newScale);
            saveElement(target);
            scaleIndicatorTarget = target;
            // Restarts the fade, so repeated scrolling keeps the overlay at full opacity.
            scaleIndicatorTicks = 25;
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Single place where editor changes are persisted through the element's own saveToConfig.
     */
    private void saveElement(DraggableElement element) {
        element.saveToConfig();
    }

    @Override
    public void method_25419() {
        // Saves every draggable element on close, including ones that were never moved.
        for (HudElement element : HudManager.getInstance().getElements()) {
            if (element instanceof DraggableElement de) {
                saveElement(de);
            }
        }
        // Falls back to the base close only when field_22787 is null.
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
