package com.brabevo.client.provider;

import net.minecraft.class_2960;

import org.fenbetia.common.ref.asset.IdentifierRef;

/** Wraps a class_2960 behind IdentifierRef; getIdentifier unwraps it for drawing and lookups. */
public class IdentifierRefImpl implements IdentifierRef {
    private final class_2960 identifier;

    public IdentifierRefImpl(class_2960 identifier) {
        this.identifier = identifier;
    }

    public class_2960 getIdentifier() {
        return identifier;
    }
}
