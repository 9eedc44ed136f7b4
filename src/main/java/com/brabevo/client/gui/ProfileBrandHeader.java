/*
 * Draws a fixed 474 by 54 banner used by both profile screens: a rounded primary-colour card, a
 * dark rounded tile holding the profile logo, a fixed title, and the caller's subtitle in a dimmer
 * tint.
 */
package com.brabevo.client.gui;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.SvgTexture;
import org.fenbetia.ui.resources.Textures;

final class ProfileBrandHeader extends Element {
    private final String subtitle;

    ProfileBrandHeader(String subtitle) {
        this.subtitle = subtitle;
        dimensions(474, 54);
    }

    @Override
    public void render(RenderScope scope, ElementContext ctx) {
        scope.drawRoundedRectangle(0, 0, width, height, 12, Theme.PRIMARY.value);
        scope.drawRoundedRectangle(10, 9, 36, 36, 11, 0xFF050505);

        IdentifierRef logo = SvgTexture.getSvg(Textures.PROFILE_LOGO, 128, 128);
        // getSvg can give null here; then only the logo is skipped and the tile and text still
        // draw.
        if (logo != null) {
            scope.drawTexture(logo, 17, 16, 0.0f, 0.0f, 22, 22, Theme.FOREGROUND.value);
        }

        scope.drawText(0.66f, "BRABEVO PROFILES", 58, 13, Theme.FONT.value, Theme.PRIMARY_FG.value);
        scope.drawText(0.38f, subtitle, 58, 34, Theme.FONT.value, Theme.withAlpha(165, Theme.PRIMARY_FG.value));
    }
}
