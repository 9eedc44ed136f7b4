package org.fenbetia.mod;

import org.fenbetia.ui.RenderScope;

/** A mod that draws on the HUD. */
public interface HudMod {
    /** Size of the HUD box. */
    ModLayout getDimensions();

    /** Draws a preview, for editing the layout. */
    void renderDummy(RenderScope ctx);

    void renderHud(RenderScope ctx);
}
