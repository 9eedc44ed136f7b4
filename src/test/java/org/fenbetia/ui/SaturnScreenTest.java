/*
 * Tests how SaturnScreen routes input to elements that an anonymous ui() draws on a fixed 400x300
 * provider. A left press focuses the element under the mouse, and characters go to the focused
 * element. A drag keeps reaching the pressed element until release. A Scroll clips its children
 * and moves them with the wheel.
 */
package org.fenbetia.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.components.inputs.FloatInput;
import org.fenbetia.ui.components.inputs.ProfileNameInput;
import org.fenbetia.ui.components.inputs.Toggle;
import org.fenbetia.ui.elements.Scroll;
import org.junit.jupiter.api.Test;

class SaturnScreenTest {
    private static SaturnScreen open(Element... elements) {
        SaturnScreen screen = new SaturnScreen("Test") {
            @Override
            public void ui() {
                for (Element element : elements) draw(element);
            }
        };
        screen.provider = new SaturnScreen.ScreenProvider() {
            public void close() {
            }

            public int getWidth() {
                return 400;
            }

            public int getHeight() {
                return 300;
            }
        };
        screen.init();
        return screen;
    }

    private static void type(SaturnScreen screen, String text) {
        for (char chr : text.toCharArray()) screen.charTyped(chr);
    }

    @Test
    void pressesFocusTheElementUnderTheMouseAndKeysFollowTheFocus() {
        BoolProperty on = new BoolProperty(false);
        Toggle toggle = new Toggle(on);
        ProfileNameInput input = new ProfileNameInput();
        SaturnScreen screen = open(toggle.position(10, 10), input.position(10, 50));

        assertTrue(screen.mouseClicked(20, 15, 0));
        assertTrue(on.value);
        type(screen, "a");
        // Focus went to the toggle, which takes no text, so the 'a' reaches no field.
        assertEquals("", input.getValue());

        screen.mouseClicked(20, 55, 0);
        assertTrue(input.focused);
        assertFalse(toggle.focused);
        type(screen, "ab");
        // A press on no element keeps the focus.
        assertFalse(screen.mouseClicked(300, 250, 0));
        type(screen, "c");
        assertEquals("abc", input.getValue());
        // The focused field takes keys, but Escape goes on to the game, which closes the screen.
        assertTrue(screen.keyPressed(259, 0, 0));
        assertFalse(screen.keyPressed(256, 0, 0));
        // Only left presses click.
        screen.mouseClicked(20, 15, 1);
        assertTrue(on.value);
    }

    @Test
    void dragsGoToThePressedElementWhereverTheMouseIs() {
        FloatProperty value = new FloatProperty(1F);
        SaturnScreen screen = open(new FloatInput(value).position(10, 100));

        screen.mouseClicked(71, 110, 0);
        assertEquals(1.75F, value.value);
        // The drag point lies far outside the input, yet the value still follows it, up to 3.
        screen.mouseDragged(390, 290, 0, 319, 180);
        assertEquals(3F, value.value);
        screen.mouseReleased(390, 290, 0);
        // After the release, the input is no longer the pressed element, so this drag leaves the
        // value at 3.
        screen.mouseDragged(10, 110, 0, -380, -180);
        assertEquals(3F, value.value);
    }

    @Test
    void scrollClipsItsElementsAndMovesThemWithTheWheel() {
        BoolProperty on = new BoolProperty(false);
        Scroll scroll = new Scroll(10);
        scroll.draw(new Toggle(on).position(10, 150));
        SaturnScreen screen = open(scroll.dimensions(200, 100));

        // The toggle at y 150 lies below the 100-high Scroll, so the press there is clipped and
        // leaves it off.
        screen.mouseClicked(20, 155, 0);
        assertFalse(on.value);

        // Scrolls at most until the toggle's bottom (170) plus the radius shows: 80.
        screen.mouseScrolled(50, 50, -10);
        // Scrolled by 80, the toggle spans y 70 to 90, so the press at 75 turns it on.
        screen.mouseClicked(20, 75, 0);
        assertTrue(on.value);

        screen.mouseScrolled(50, 50, 10);
        // Scrolling back moves the toggle off y 75, so this press misses it and it stays on; a hit
        // would have turned it off.
        screen.mouseClicked(20, 75, 0);
        assertTrue(on.value);
    }
}
