package org.fenbetia.common.ref.render;

import org.fenbetia.common.ref.asset.IdentifierRef;

/** A game text component. */
public interface TextRef {
    TextRef withFont(IdentifierRef font);

    int getWidth();
}
