/*
 * Builds the fenbetia reference wrappers from plain strings. Identifiers become an
 * IdentifierRefImpl around a class_2960 made with method_60655, and text becomes a TextRefImpl.
 */
package com.brabevo.client.provider;

import net.minecraft.class_2960;

import org.fenbetia.common.provider.RefConstructorProvider;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;

/**
 * Implementasi RefConstructorProvider.
 * Menyediakan method factory untuk membuat wrapper (Reference).
 */
public class RefConstructorProviderImpl implements RefConstructorProvider {

    @Override
    public IdentifierRef identifier(String namespace, String path) {
        return new IdentifierRefImpl(class_2960.method_60655(namespace, path));
    }

    @Override
    public IdentifierRef identifier(String id) {
        // Mencoba memparsing ID dengan delimiter ':' (Mojang style: "namespace:path")
        String[] parts = id.split(":", 2);
        if (parts.length == 2) {
            return new IdentifierRefImpl(class_2960.method_60655(parts[0], parts[1]));
        }
        // A string with no colon gets the namespace "minecraft", so "stone" is treated as
        // "minecraft:stone".
        return new IdentifierRefImpl(class_2960.method_60655("minecraft", id));
    }

    @Override
    public TextRef text(String text) {
        return new TextRefImpl(text);
    }
}
