/*
 * Fixed width and height that HudMod.getDimensions reports for a HUD box.
 */
package org.fenbetia.mod;

public class ModLayout {
    public final int width;
    public final int height;

    public ModLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
