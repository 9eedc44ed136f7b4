/*
 * Read-only item stack access: emptiness, maximum damage, current damage.
 */
package org.fenbetia.common.ref.game;

public interface ItemStackRef {
    boolean isEmpty();

    int getMaxDamage();

    int getDamage();
}
