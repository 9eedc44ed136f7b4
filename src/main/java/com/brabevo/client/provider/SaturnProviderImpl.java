/*
 * Implements SaturnProvider: it hands out a client reference and turns a BufferedImage into a game
 * texture registered under an identifier. registerTexture casts the identifier to
 * IdentifierRefImpl to unwrap its class_2960, so any other IdentifierRef type throws
 * ClassCastException.
 */
package com.brabevo.client.provider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_310;

import org.fenbetia.common.provider.SaturnProvider;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.game.MinecraftClientRef;

public class SaturnProviderImpl implements SaturnProvider {
    private final MinecraftClientRef client = new MinecraftClientRefImpl();

    @Override
    public MinecraftClientRef getClient() {
        return client;
    }

    @Override
    public void registerTexture(IdentifierRef identifier, BufferedImage image) throws IOException {
        // The image goes through PNG bytes into a class_1011, as HighResolutionTextRenderer does.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An IOException from encoding or reading the PNG goes to the caller, and then no texture
        // is registered.
        ImageIO.write(image, "png", png);
        class_1043 texture = new class_1043(class_1011.method_4309(new ByteArrayInputStream(png.toByteArray())));
        // Linear filtering, since the images are drawn smaller than they are rasterised.
        texture.method_4527(true, false);
        class_310.method_1551().method_1531().method_4616(((IdentifierRefImpl) identifier).getIdentifier(), texture);
    }
}
