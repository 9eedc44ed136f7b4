package org.fenbetia.common.ref.asset;

/** A sprite of the game's atlases. */
public interface SpriteRef {
}
