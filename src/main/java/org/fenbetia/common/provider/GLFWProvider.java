package org.fenbetia.common.provider;

public interface GLFWProvider {
    boolean isKeyPressed(int key);

    /** Display name of a key code, or null if it has none. */
    String getKeyName(int key);
}
