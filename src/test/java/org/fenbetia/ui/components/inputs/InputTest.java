/*
 * Checks cursor editing in ProfileNameInput, and that clicks on Select step its SelectProperty
 * forward or back with wrap-around.
 */
package org.fenbetia.ui.components.inputs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.fenbetia.config.property.SelectProperty;
import org.junit.jupiter.api.Test;

class InputTest {
    @Test
    void editsAtTheCursorAndBackspaceDeletesTheCharacterBeforeIt() {
        ProfileNameInput input = new ProfileNameInput();
        for (char chr : "abcd".toCharArray()) input.charTyped(chr);
        input.keyPressed(263, 0, 0); // Left
        input.keyPressed(263, 0, 0);
        // Two Left presses put the cursor between "ab" and "cd", so Backspace removes 'b' and the
        // 'x' goes in there.
        input.keyPressed(259, 0, 0); // Backspace
        assertEquals("acd", input.getValue());
        input.charTyped('x');
        assertEquals("axcd", input.getValue());
    }

    @Test
    void selectStepsThroughTheOptionsAndWrapsBothWays() {
        SelectProperty side = new SelectProperty(0, "RIGHT", "LEFT", "NONE");
        Select select = new Select(side);
        select.click(140, 10);
        assertEquals("LEFT", side.getSelection());
        select.click(140, 10);
        select.click(140, 10);
        assertEquals("RIGHT", side.getSelection());
        // x 140 steps forward (NONE wraps to RIGHT) and x 5 steps back (RIGHT wraps to NONE); a
        // click at x 75 changes nothing.
        select.click(5, 10);
        assertEquals("NONE", side.getSelection());
        select.click(75, 10);
        assertEquals(2, side.value);
    }
}
