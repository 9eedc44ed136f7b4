/*
 * Immutable rectangle, a position and a size as four final ints, with no checks on them.
 */
package com.brabevo.client.ui;

public final class UiRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public UiRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
