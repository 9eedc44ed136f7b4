package org.fenbetia.ui.resources;

import org.fenbetia.common.ref.asset.IdentifierRef;

/** SVG resources of the UI, drawn through SvgTexture.getSvg. */
public final class Textures {
    public static final IdentifierRef PROFILE_LOGO = IdentifierRef.ofSaturn("textures/profile_logo.svg");

    private Textures() {
    }
}
