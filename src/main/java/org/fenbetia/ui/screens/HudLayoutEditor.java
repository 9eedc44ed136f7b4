/*
 * Shows an outline and label over each draggable HUD element and lets the user drag one with the
 * left mouse button. A click picks the element under the cursor, and that choice is kept in
 * `selected` across the click, drag and release handlers. On release the element is snapped,
 * written to config and saved. Closing the screen saves every HUD element, not only the draggable
 * ones.
 */
package org.fenbetia.ui.screens;

import com.brabevo.client.config.ConfigManager;
import com.brabevo.client.framework.DraggableElement;
import com.brabevo.client.framework.HudElement;
import com.brabevo.client.framework.HudManager;
import com.brabevo.client.framework.SnapGrid;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;

public class HudLayoutEditor extends SaturnScreen {

    /**
     * Snapping happens only when a drag ends; the SnapGrid is built with 5.
     */
    private final SnapGrid grid = new SnapGrid(5);
    private DraggableElement selected;

    public HudLayoutEditor() {
        super("Edit HUD Positions");
        this.backgroundOpacity = 0f;
        this.backgroundBlur = 0;
    }

    @Override
    public void ui() {
    }

    @Override
    public void render(RenderScope scope, int mouseX, int mouseY, float partialTicks, long now) {
        super.render(scope, mouseX, mouseY, partialTicks, now);

        for (HudElement element : HudManager.getInstance().getElements()) {
            if (!(element instanceof DraggableElement)) {
                continue;
            }

            // Refreshes the size first, so the outline matches the current scaled bounds.
            element.updateDimensions();
            int x = element.getX();
            int y = element.getY();
            // Sets a minimum box of 36 by 18, so very small elements still get an outline that can
            // be seen.
            int width = Math.max(36, element.getScaledWidth());
            int height = Math.max(18, element.getScaledHeight());
            // The selected element uses the accent colour. Other elements get one of two fixed
            // colours, depending on whether they are visible.
            int color = element == selected ? Theme.ACCENT.value : (element.isVisible() ? 0xCCFFFFFF : 0x88B58CFF);

            scope.drawBorder(x - 2, y - 2, width + 4, height + 4, color);
            // The label sits 13 pixels above the element at 0.65 scale, and hidden elements get a
            // "(hidden)" suffix.
            scope.drawText(0.65f, element.getId() + (element.isVisible() ? "" : " (hidden)"), x, y - 13, Theme.FONT.value, Theme.FOREGROUND.value);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // The base screen has already handled the click; buttons other than left never select
        // anything.
        if (button != 0) {
            return false;
        }

        // Takes the first draggable in list order whose bounds contain the cursor, so where
        // elements overlap the earlier one wins.
        for (HudElement element : HudManager.getInstance().getElements()) {
            if (!(element instanceof DraggableElement)) {
                continue;
            }
            DraggableElement draggable = (DraggableElement) element;
            draggable.updateDimensions();
            if (draggable.isMouseOver(mouseX, mouseY)) {
                selected = draggable;
                selected.startDrag(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double offX, double offY) {
        if (selected != null) {
            // Passes the screen size along with the cursor position.
            selected.drag(mouseX, mouseY, width, height);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, offX, offY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Does not check which button was released, so any release ends the current drag.
        if (selected != null) {
            selected.endDrag(grid);
            selected.saveToConfig();
            ConfigManager.save();
            // Clearing the selection stops later drag events from moving this element.
            selected = null;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void onClose() {
        for (HudElement element : HudManager.getInstance().getElements()) {
            element.saveToConfig();
        }
        ConfigManager.save();
    }
}
