package org.fenbetia.common.provider;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.game.MinecraftClientRef;

public interface SaturnProvider {
    MinecraftClientRef getClient();

    /** Uploads the image as the texture named identifier, replacing any texture of that name. */
    void registerTexture(IdentifierRef identifier, BufferedImage image) throws IOException;
}
