package org.fenbetia.common.provider;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;

public interface RefConstructorProvider {
    IdentifierRef identifier(String namespace, String path);

    /** From "namespace:path", or a bare path in the game's own namespace. */
    IdentifierRef identifier(String id);

    TextRef text(String text);
}
